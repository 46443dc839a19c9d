/*
 * Request and response for cancelling a ticket. The request carries the ticket id, a reason type,
 * free-text reason and an optional worker mark. The response data is a CancelTicketResult.
 */
package pro.task24worker.data.remote.model.method;

import com.google.gson.annotations.SerializedName;

import pro.task24worker.data.remote.model.BaseResponse;
import pro.task24worker.data.remote.model.result.CancelTicketResult;

public final class CancelTicketMethod {

  public static final class Request {
    @SerializedName("ticketid") private final String ticketId;
    @SerializedName("reasontype") private final String reasonType;
    /**
     * Sent under the key reason, not reasontext.
     */
    @SerializedName("reason") private final String reasonText;
    /**
     * Boxed Float, so null is allowed. The default Gson built in ApiProviderImpl skips null
     * fields, so workermark is then absent from the JSON.
     */
    @SerializedName("workermark") private final Float workerMark;

    public Request(String ticketId, String reasonType, String reasonText, Float workerMark) {
      this.ticketId = ticketId;
      this.reasonType = reasonType;
      this.reasonText = reasonText;
      this.workerMark = workerMark;
    }

    public final String getTicketId() {
      return this.ticketId;
    }

    public final String getReasonType() {
      return this.reasonType;
    }

    public final String getReasonText() {
      return this.reasonText;
    }

    public final Float getWorkerMark() {
      return this.workerMark;
    }
  }

  public static final class Response extends BaseResponse<CancelTicketResult> {
  }
}
