/*
 * Same request shape as PinCheckMethod, a lone pin field, but posted to register on the task
 * service and answered with a RegistrationResult.
 */
package pro.task24worker.data.remote.model.method;

import com.google.gson.annotations.SerializedName;

import pro.task24worker.data.remote.model.BaseResponse;
import pro.task24worker.data.remote.model.result.RegistrationResult;

public final class RegisterMethod {

  public static final class Request {
    @SerializedName("pin") private final String pin;

    public Request(String pin) {
      this.pin = pin;
    }

    public final String getPin() {
      return this.pin;
    }
  }

  public static final class Response extends BaseResponse<RegistrationResult> {
  }
}
