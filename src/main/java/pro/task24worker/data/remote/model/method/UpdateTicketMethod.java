/*
 * Request and response for editing a ticket. The request sends the ticket id, a worker note and a
 * planned date, and the response data is an UpdateTicketResult.
 */
package pro.task24worker.data.remote.model.method;

import com.google.gson.annotations.SerializedName;

import pro.task24worker.data.remote.model.BaseResponse;
import pro.task24worker.data.remote.model.result.UpdateTicketResult;

public final class UpdateTicketMethod {

  public static final class Request {
    @SerializedName("ticketid") private final String ticketId;
    @SerializedName("workernote") private final String workerNote;
    /**
     * The date travels as a preformatted string. A null note or date is left out of the JSON by
     * the default Gson that ApiProviderImpl uses.
     */
    @SerializedName("plandate") private final String planDate;

    public Request(String ticketId, String workerNote, String planDate) {
      this.ticketId = ticketId;
      this.workerNote = workerNote;
      this.planDate = planDate;
    }

    public final String getTicketId() {
      return this.ticketId;
    }

    public final String getWorkerNote() {
      return this.workerNote;
    }

    public final String getPlanDate() {
      return this.planDate;
    }
  }

  public static final class Response extends BaseResponse<UpdateTicketResult> {
  }
}
