/*
 * Declares the sign-in call. It posts a PinCheckMethod request to api/pin/check, resolved against
 * the fixed sign-in base URL, and emits one PinCheckMethod response.
 */
package pro.task24worker.data.remote.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Single;

import pro.task24worker.data.remote.model.method.PinCheckMethod;

public interface AuthApi {

  @POST("api/pin/check")
  Single<PinCheckMethod.Response> getDomain(@Body PinCheckMethod.Request request);
}
