/*
 * Binds three server calls to the URI given to ServerBase. Each method passes a method name, the
 * parameters' toMap wrapped in loopj RequestParams, and a handler typed to the matching response
 * class to the inherited execute.
 */
package pro.task24worker.server;

import android.content.Context;

import com.loopj.android.http.RequestParams;

public class SoftServer extends ServerBase {

    private final static String URI = "http://server.example/soft";

    public SoftServer(Context context) {
        super(context, URI);
    }


    public void check(SoftServerParamsCheck params, ServerResponseHandler<SoftServerResponseCheck> handler) {
        execute("check", new RequestParams(params.toMap()), handler);
    }

    public void info(SoftServerParamsInfo params, ServerResponseHandler<SoftServerResponseInfo> handler) {
        execute("info", new RequestParams(params.toMap()), handler);
    }

    public void sendErrorReport(SoftServerParamsSendErrorReport params, ServerResponseHandler<SoftServerResponseSendErrorReport> handler) {
        execute("sendErrorReport", new RequestParams(params.toMap()), handler);
    }



}
