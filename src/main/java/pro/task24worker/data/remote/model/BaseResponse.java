package pro.task24worker.data.remote.model;

import c6.b_2;

import java.util.List;

/**
 * Every field is boxed, so absent values stay null. Check isSuccess for null before unboxing.
 */
public abstract class BaseResponse<T> {
  @b_2("success") private Boolean isSuccess;
  @b_2("error") private String error;
  @b_2("errormsg") private String errorMsg;
  @b_2("messages") private List<String> messages;
  @b_2("lastupdate") private Long lastUpdate;
  @b_2("time") private String time;
  /**
   * Type varies per method. It can be null even when the call reports success.
   */
  @b_2("data") private T data;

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
