package pro.task24worker.data.remote.api;

import ba.a_2;
import ba.o_2;

import i7.u_2;

import pro.task24worker.data.remote.model.method.PinCheckMethod;

/**
 * Built on the fixed authUrl, so it works before any domain is stored.
 */
public interface AuthApi {

  /**
   * Sends the pin and gets a PinCheckResult.
   */
  @o_2("api/pin/check")
  u_2<PinCheckMethod.Response> getDomain(@a_2 PinCheckMethod.Request request);
}
