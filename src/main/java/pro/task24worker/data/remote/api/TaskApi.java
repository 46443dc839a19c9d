package pro.task24worker.data.remote.api;

import ba.a_2;
import ba.l_2;
import ba.o_2;
import ba.q_2;

import f9.v_2;

import i7.u_2;

import pro.task24worker.data.remote.model.method.AcceptTicketMethod;
import pro.task24worker.data.remote.model.method.CancelTicketMethod;
import pro.task24worker.data.remote.model.method.CompleteTicketMethod;
import pro.task24worker.data.remote.model.method.ExchangeMethod;
import pro.task24worker.data.remote.model.method.LoadUserPhotoMethod;
import pro.task24worker.data.remote.model.method.RegisterMethod;
import pro.task24worker.data.remote.model.method.SetGcmIdMethod;
import pro.task24worker.data.remote.model.method.UpdateTicketMethod;

/**
 * Built by taskApi() against the per-domain base URL, so a domain must already be stored.
 */
public interface TaskApi {

  /**
   * Same single "pin" field as PinCheckMethod, but it goes to the domain's server, not the auth
   * URL.
   */
  @o_2("register")
  u_2<RegisterMethod.Response> register(@a_2 RegisterMethod.Request request);

  /**
   * Its lastUpdate is sent as a String, while responses carry lastUpdate as a Long.
   */
  @o_2("exchange")
  u_2<ExchangeMethod.Response> exchange(@a_2 ExchangeMethod.Request request);

  @o_2("acceptticket")
  u_2<AcceptTicketMethod.Response> acceptTicket(@a_2 AcceptTicketMethod.Request request);

  @o_2("cancelticket")
  u_2<CancelTicketMethod.Response> cancelTicket(@a_2 CancelTicketMethod.Request request);

  @o_2("updateticket")
  u_2<UpdateTicketMethod.Response> updateTicket(@a_2 UpdateTicketMethod.Request request);

  @o_2("completeticket")
  u_2<CompleteTicketMethod.Response> completeTicket(
      @a_2 CompleteTicketMethod.Request request);

  /**
   * Returns i7.a_2 rather than a u_2 of a Response, so SetGcmIdMethod defines no Response.
   */
  @o_2("setgcmid")
  i7.a_2 setGcmId(@a_2 SetGcmIdMethod.Request request);

  /**
   * Takes a v_2.c file instead of a Request object, so LoadUserPhotoMethod has only a Response.
   */
  @l_2
  @o_2("loaduserphoto")
  u_2<LoadUserPhotoMethod.Response> loadUserPhoto(@q_2 v_2.c file);
}
