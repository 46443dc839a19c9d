package pro.task24worker.utils.ext;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import pro.task24worker.data.DataWrapper;

/**
 * The message step of processDataAndReturnMessage for Java callers: the first message of the
 * DataWrapper, or defaultMessage when there is none.
 */
public final class DataWrapperMessageFunction extends Lambda<String> implements Function1<DataWrapper<?>, String> {
    private final String defaultMessage;

    public DataWrapperMessageFunction(String defaultMessage) {
        super(1);
        this.defaultMessage = defaultMessage;
    }

    @Override
    public String invoke(DataWrapper<?> wrapper) {
        List<String> messages = wrapper.getMessages();
        return messages == null || messages.isEmpty() ? defaultMessage : messages.get(0);
    }
}
