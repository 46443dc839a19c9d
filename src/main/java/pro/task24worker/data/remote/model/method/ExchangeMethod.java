/*
 * Request and response for the sync exchange. The request sends the last-update marker, categories
 * and track points as preformatted strings. The response data is an ExchangeResult.
 */
package pro.task24worker.data.remote.model.method;

import com.google.gson.annotations.SerializedName;

import pro.task24worker.data.remote.model.BaseResponse;
import pro.task24worker.data.remote.model.result.ExchangeResult;

public final class ExchangeMethod {

  public static final class Request {

    @SerializedName("lastupdate") private final String lastUpdate;
    @SerializedName("categories") private final String categories;
    /**
     * The Java name is trackPoints, but the JSON key sent is locations.
     */
    @SerializedName("locations") private final String trackPoints;

    public Request(String lastUpdate, String categories, String trackPoints) {
      this.lastUpdate = lastUpdate;
      this.categories = categories;
      this.trackPoints = trackPoints;
    }

    public final String getLastUpdate() {
      return this.lastUpdate;
    }

    public final String getCategories() {
      return this.categories;
    }

    public final String getTrackPoints() {
      return this.trackPoints;
    }
  }

  public static final class Response extends BaseResponse<ExchangeResult> {
  }
}
