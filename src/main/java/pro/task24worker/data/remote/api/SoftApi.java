package pro.task24worker.data.remote.api;

import ba.a_2;
import ba.o_2;

import i7.u_2;

import pro.task24worker.data.remote.model.method.SoftCheckMethod;
import pro.task24worker.data.remote.model.method.SoftInfoMethod;

/**
 * Both calls send only a version string under the key "version".
 */
public interface SoftApi {
  /**
   * Returns a list payload, unlike check, which returns a single SoftCheckResult.
   */
  @o_2("info")
  u_2<SoftInfoMethod.Response> info(@a_2 SoftInfoMethod.Request request);

  @o_2("check")
  u_2<SoftCheckMethod.Response> check(@a_2 SoftCheckMethod.Request request);
}
