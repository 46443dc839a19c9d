/*
 * Wraps each ticket-workflow call to the remote API as an HTTP POST. Every public method turns its
 * parameter object into a key-value map through toMap, wraps it in RequestParams and passes it to
 * ServerBase.execute with a fixed method name. That name is appended to the base URL built in the
 * constructor. Calls return at once, and results arrive later in the supplied
 * JsonHttpResponseHandler. Apart from the base URL and context, no state is kept between calls.
 */
package pro.task24worker.server;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class DataServer extends  ServerBase {

    private static final String SERVER_ADDRESS = "workorders.example";
    private static final String API_PATH = "api";
    private static final String API_VERSION = "1";

    public DataServer(Context context, String company) {
        super(context, "https://" + company + "." + SERVER_ADDRESS + "/" + API_PATH + "/" + API_VERSION);
    }



    /**
     * Регистация
     *
     * @param params
     */
    public void register(DataServerParamsRegister params, JsonHttpResponseHandler responseHandler) {
        // toMap runs here, at call time, so shared fields such as the session id are read from
        // Settings when the request is built, not when the parameter object was created.
        RequestParams requestParams = new RequestParams(params.toMap());
        // The method name becomes the last path segment, for example the base URL plus
        // "/register".
        execute("register", requestParams, responseHandler);
    }

    /**
     * Обмен данными
     *
     * @param params
     */
    public void exchange(DataServerParamsExchange params, JsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams(params.toMap());
        execute("exchange", requestParams, responseHandler);
    }

    /**
     * Принятие заявки в обработку
     *
     * @param params
     */
    public void acceptTicket(DataServerParamsAcceptTicket params, JsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams(params.toMap());
        execute("acceptticket", requestParams, responseHandler);
    }

    /**
     * Завершение заявки
     *
     * @param params
     */
    public void completeTicket(DataServerParamsCompleteTicket params, JsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams(params.toMap());
        execute("completeticket", requestParams, responseHandler);
    }

    /**
     * Метод отменяет заявку на стороне сервера.
     *
     * @param params
     */
    public void cancelTicket(DataServerParamsCancelTicket params, JsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams(params.toMap());
        execute("cancelticket", requestParams, responseHandler);
    }

    /**
     * Обновляет данные в заявке.
     *
     * @param params
     * @param responseHandler
     */
    public void updateTicket(DataServerParamsUpdateTicket params, JsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams(params.toMap());
        execute("updateticket", requestParams, responseHandler);
    }

    /*
     * Передаёт на сервер Gcm Id устройства для возможности отправки PUSH уведомления.
     *
     * @param params
     */
    public void setGcmId(DataServerParamsSetGcmId params, JsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams(params.toMap());
        execute("setgcmid", requestParams, responseHandler);
    }
}
