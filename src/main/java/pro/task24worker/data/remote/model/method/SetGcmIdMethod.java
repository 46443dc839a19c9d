package pro.task24worker.data.remote.model.method;

import c6.b_2;

/**
 * No Response class, since TaskApi.setGcmId returns i7.a_2.
 */
public final class SetGcmIdMethod {

  public static final class Request {
    @b_2("gcmid") private final String gcmId;

    public Request(String gcmId) {
      this.gcmId = gcmId;
    }

    public final String getGcmId() {
      return this.gcmId;
    }
  }
}
