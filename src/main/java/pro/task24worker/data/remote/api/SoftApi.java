/*
 * Declares two POST calls, info and check, each sending a version string and emitting one matching
 * response. Their relative paths resolve against the base URL of whichever Retrofit creates this
 * interface.
 */
package pro.task24worker.data.remote.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Single;

import pro.task24worker.data.remote.model.method.SoftCheckMethod;
import pro.task24worker.data.remote.model.method.SoftInfoMethod;

public interface SoftApi {
  @POST("info")
  Single<SoftInfoMethod.Response> info(@Body SoftInfoMethod.Request request);

  @POST("check")
  Single<SoftCheckMethod.Response> check(@Body SoftCheckMethod.Request request);
}
