/*
 * Generic envelope for every response. Gson fills the status, error, message and timing fields
 * from their JSON keys, and fills the data key into the payload type T that each Response subclass
 * fixes.
 */
package pro.task24worker.data.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class BaseResponse<T> {
  /**
   * Boxed, so a missing success key leaves it null, and unboxing isSuccess() straight into a
   * boolean would then throw NullPointerException.
   */
  @SerializedName("success") private Boolean isSuccess;
  @SerializedName("error") private String error;
  @SerializedName("errormsg") private String errorMsg;
  @SerializedName("messages") private List<String> messages;
  /**
   * Read back as a Long, while ExchangeMethod sends its lastupdate out as a string.
   */
  @SerializedName("lastupdate") private Long lastUpdate;
  @SerializedName("time") private String time;
  @SerializedName("data") private T data;

  public final Boolean isSuccess() {
    return isSuccess;
  }

  public final String getError() {
    return error;
  }

  public final String getErrorMsg() {
    return errorMsg;
  }

  public final List<String> getMessages() {
    return messages;
  }

  public final Long getLastUpdate() {
    return lastUpdate;
  }

  public final String getTime() {
    return time;
  }

  public final T getData() {
    return data;
  }
}
