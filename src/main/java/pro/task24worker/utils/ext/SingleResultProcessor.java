package pro.task24worker.utils.ext;

import pro.task24worker.data.remote.model.BaseResponse;

import s8.Function1;

import t8.Intrinsics;
import t8.Lambda;

/**
 * Shared stateless instance; applies processResponse for toSingleResult, so failures throw
 * ServerException.
 */
final class SingleResultProcessor extends Lambda implements Function1<BaseResponse<Object>, Object> {

    public final static SingleResultProcessor INSTANCE;

    static {
        INSTANCE = new SingleResultProcessor();
    }

    public SingleResultProcessor() {
        super(1);
    }

    public Object invoke(BaseResponse it) {
        Intrinsics.f(it, "it");
        return ExtResponseKt.processResponse(it);
    }

}
