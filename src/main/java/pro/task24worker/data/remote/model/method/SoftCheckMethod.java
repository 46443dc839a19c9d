/*
 * Sends a version string under version to SoftApi.check and reads back a SoftCheckResult in data.
 * SoftInfoMethod's request has an identical shape.
 */
package pro.task24worker.data.remote.model.method;

import com.google.gson.annotations.SerializedName;

import pro.task24worker.data.remote.model.BaseResponse;
import pro.task24worker.data.remote.model.result.SoftCheckResult;

public final class SoftCheckMethod {

  public static final class Request {
    @SerializedName("version") private final String version;

    public Request(String version) {
      this.version = version;

    }

    public final String getVersion() {
      return this.version;
    }
  }

  public static final class Response extends BaseResponse<SoftCheckResult> {
  }
}
