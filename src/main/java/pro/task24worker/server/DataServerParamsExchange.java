package pro.task24worker.server;

import android.content.Context;

/**
 * Параметры обмена данными: только общие (sid, версия клиента, gmt).
 */
public class DataServerParamsExchange extends DataServerParamsBase {

    public DataServerParamsExchange(Context context) {
        super(context);
    }
}
