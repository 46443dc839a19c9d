package pro.task24worker.data.remote.model.method;

import c6.b_2;

import pro.task24worker.data.remote.model.BaseResponse;
import pro.task24worker.data.remote.model.result.RegistrationResult;

/**
 * Runs on the domain's server, so the domain must be stored first.
 */
public final class RegisterMethod {

  public static final class Request {
    @b_2("pin") private final String pin;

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
