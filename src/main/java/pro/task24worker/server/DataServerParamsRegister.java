package pro.task24worker.server;

import android.content.Context;

import java.util.Map;

/**
 * Класс формирует ключ-значение для параметров регистрации: PIN из SMS или из диалога
 * регистрации (компания задаёт адрес сервера в DataServer).
 */
public class DataServerParamsRegister extends DataServerParamsBase {
    private String pin;

    public DataServerParamsRegister(Context context, String pin) {
        super(context);
        this.pin = pin;
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> map = super.toMap();
        map.put("pin", this.pin);
        return map;
    }
}
