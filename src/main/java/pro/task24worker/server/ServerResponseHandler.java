package pro.task24worker.server;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Turns a server's JSON reply into the response class given (built through its JSONObject
 * constructor) and hands it to onSuccess. Transport errors and replies that are not a JSON object
 * go to onFailure with the cause and the reply's text.
 */
public abstract class ServerResponseHandler<T extends ServerResponse> extends JsonHttpResponseHandler {

    private final Class<T> responseClass;

    public ServerResponseHandler(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    public abstract void onSuccess(T response);

    /**
     * Does nothing unless overridden.
     */
    public void onFailure(Throwable e, String errorResponse) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        T serverResponse;
        try {
            serverResponse = responseClass.getConstructor(JSONObject.class).newInstance(response);
        } catch (Exception e) {
            onFailure(e, String.valueOf(response));
            return;
        }
        onSuccess(serverResponse);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        onFailure(new JSONException("Reply is not a JSON object"), String.valueOf(response));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        onFailure(throwable, String.valueOf(errorResponse));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        onFailure(throwable, String.valueOf(errorResponse));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(throwable, responseString);
    }
}
