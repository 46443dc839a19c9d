/*
 * Wraps the device messaging id, sent under the key gcmid to the setgcmid call.
 */
package pro.task24worker.data.remote.model.method;

import io.reactivex.Completable;

import com.google.gson.annotations.SerializedName;

/**
 * No Response class, since TaskApi.setGcmId returns Completable.
 */
public final class SetGcmIdMethod {

  public static final class Request {
    @SerializedName("gcmid") private final String gcmId;

    public Request(String gcmId) {
      this.gcmId = gcmId;
    }

    public final String getGcmId() {
      return this.gcmId;
    }
  }
}
