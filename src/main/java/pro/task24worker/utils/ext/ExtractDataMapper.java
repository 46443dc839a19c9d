/*
 * Shared Function1 used by extractData: it checks a BaseResponse and turns its data and messages
 * into a Single of DataWrapper.
 */
package pro.task24worker.utils.ext;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import pro.task24worker.data.DataWrapper;
import pro.task24worker.data.remote.model.BaseResponse;
import pro.task24worker.data.remote.model.ServerException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExtractDataMapper extends Lambda implements Function1 {

    public final static ExtractDataMapper INSTANCE;

    static {
        INSTANCE = new ExtractDataMapper();
    }

    public ExtractDataMapper() {
        super(1);
    }

    public final SingleSource invoke(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
          // A failed response throws synchronously; under flatMap this becomes the Single's error,
          // with codes defaulting to "unknown" and "".
          if (!Intrinsics.areEqual(response.isSuccess(), Boolean.TRUE)) {
            String text = null;
            throw new ServerException((text = (String) response.getError()) == null ? "unknown" : text ,
                    (text = (String) response.getErrorMsg()) == null ? "" : text );
        }

        // Null data is reported as an error value rather than thrown.
        return response.getData() != null ? Single.just(new DataWrapper(response.getData(), response.getMessages())) : Single.error(new NullPointerException("Data is null"));
    }

    @Override
    public Object invoke(Object o) {
        return invoke((BaseResponse) o);
    }
}
