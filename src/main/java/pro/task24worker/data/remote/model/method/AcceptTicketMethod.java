/*
 * Pairs the acceptticket request, a single ticket id sent as ticketid, with its response whose
 * data is an AcceptTicketResult. The outer class only groups the two.
 */
package pro.task24worker.data.remote.model.method;

import com.google.gson.annotations.SerializedName;

import pro.task24worker.data.remote.model.BaseResponse;
import pro.task24worker.data.remote.model.result.AcceptTicketResult;

public final class AcceptTicketMethod {

  public static final class Request {
    @SerializedName("ticketid") private final String ticketId;

    public Request(String ticketId) {
      this.ticketId = ticketId;
    }

    public final String getTicketId() {
      return ticketId;
    }
  }

  public static final class Response extends BaseResponse<AcceptTicketResult> {
  }
}
