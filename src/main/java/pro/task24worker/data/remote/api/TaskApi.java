/*
 * Declares the calls made against the per-domain task base URL that ApiProviderImpl builds. Every
 * path is relative, so each call lands under that domain's api path. Most calls post a
 * Gson-serialized Request and emit one Response whose data field holds a typed result. setgcmid
 * only signals completion or failure, and loaduserphoto sends a multipart file part instead of
 * JSON.
 */
package pro.task24worker.data.remote.api;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;

import io.reactivex.Single;

import pro.task24worker.data.remote.model.method.AcceptTicketMethod;
import pro.task24worker.data.remote.model.method.CancelTicketMethod;
import pro.task24worker.data.remote.model.method.CompleteTicketMethod;
import pro.task24worker.data.remote.model.method.ExchangeMethod;
import pro.task24worker.data.remote.model.method.LoadUserPhotoMethod;
import pro.task24worker.data.remote.model.method.RegisterMethod;
import pro.task24worker.data.remote.model.method.SetGcmIdMethod;
import pro.task24worker.data.remote.model.method.UpdateTicketMethod;

public interface TaskApi {

  /**
   * Sends the PIN for registration and receives a RegistrationResult.
   */
  @POST("register")
  Single<RegisterMethod.Response> register(@Body RegisterMethod.Request request);

  /**
   * Sends the last-update marker plus category and location data, all as strings, and returns an
   * ExchangeResult.
   */
  @POST("exchange")
  Single<ExchangeMethod.Response> exchange(@Body ExchangeMethod.Request request);

  /**
   * The ticket calls below all identify the ticket by the ticketid key. Cancel and complete also
   * carry a worker mark.
   */
  @POST("acceptticket")
  Single<AcceptTicketMethod.Response> acceptTicket(@Body AcceptTicketMethod.Request request);

  @POST("cancelticket")
  Single<CancelTicketMethod.Response> cancelTicket(@Body CancelTicketMethod.Request request);

  @POST("updateticket")
  Single<UpdateTicketMethod.Response> updateTicket(@Body UpdateTicketMethod.Request request);

  @POST("completeticket")
  Single<CompleteTicketMethod.Response> completeTicket(
      @Body CompleteTicketMethod.Request request);

  /**
   * Returns Completable rather than a Single of a Response, so SetGcmIdMethod defines no Response.
   */
  @POST("setgcmid")
  Completable setGcmId(@Body SetGcmIdMethod.Request request);

  /**
   * Takes a MultipartBody.Part file instead of a Request object, so LoadUserPhotoMethod has only a Response.
   */
  @Multipart
  @POST("loaduserphoto")
  Single<LoadUserPhotoMethod.Response> loadUserPhoto(@Part MultipartBody.Part file);
}
