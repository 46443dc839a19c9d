/*
 * Request and response for SoftApi.info. The request sends the version under version, and the data
 * array comes back as a list, with Gson reading the wildcard as its upper bound SoftInfoPayload.
 */
package pro.task24worker.data.remote.model.method;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pro.task24worker.data.remote.model.BaseResponse;
import pro.task24worker.data.remote.model.payload.SoftInfoPayload;

public final class SoftInfoMethod {

  public static final class Request {
    @SerializedName("version") private final String version;

    public Request(String version) {
      this.version = version;
    }

    public final String getVersion() {
      return this.version;
    }
  }

  public static final class Response extends BaseResponse<List<? extends SoftInfoPayload>> {
  }
}
