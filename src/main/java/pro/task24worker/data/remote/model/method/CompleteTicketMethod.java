/*
 * Request and response for completing a ticket. The request sends the ticket id, amount, sum,
 * supply, worker mark and comment, and the response data is a CompleteTicketResult.
 */
package pro.task24worker.data.remote.model.method;

import com.google.gson.annotations.SerializedName;

import pro.task24worker.data.remote.model.BaseResponse;
import pro.task24worker.data.remote.model.result.CompleteTicketResult;

public final class CompleteTicketMethod {

  public static final class Request {
    @SerializedName("ticketid") private final String ticketId;
    /**
     * Amount, sum and supply travel as strings, so any number formatting is done by the caller.
     * The server receives exactly the text given.
     */
    @SerializedName("amount") private final String amount;
    @SerializedName("sum") private final String sum;
    @SerializedName("supply") private final String supply;
    /**
     * Primitive float, unlike the Float in CancelTicketMethod, so workermark is always written.
     * For example, passing 4.5f yields "workermark":4.5, and 0.0 appears when the caller passes
     * zero.
     */
    @SerializedName("workermark") private final float workerMark;
    @SerializedName("comment") private final String comment;

    public Request(String ticketId, String amount, String sum, String supply, float workerMark, String comment) {
      this.ticketId = ticketId;
      this.amount = amount;
      this.sum = sum;
      this.supply = supply;
      this.workerMark = workerMark;
      this.comment = comment;
    }

    public final String getTicketId() {
      return this.ticketId;
    }

    public final String getAmount() {
      return this.amount;
    }

    public final String getSum() {
      return this.sum;
    }

    public final String getSupply() {
      return this.supply;
    }

    public final float getWorkerMark() {
      return this.workerMark;
    }

    public final String getComment() {
      return this.comment;
    }
  }

  public static final class Response extends BaseResponse<CompleteTicketResult> {
  }
}
