/*
 * Shared Function1 for toSingleResult's map step: returns a BaseResponse's data on success, or
 * throws ServerException through processResponse.
 */
package pro.task24worker.utils.ext;

import pro.task24worker.data.remote.model.BaseResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SingleResultProcessor extends Lambda<Object> implements Function1<BaseResponse<Object>, Object> {

    public final static SingleResultProcessor INSTANCE;

    static {
        INSTANCE = new SingleResultProcessor();
    }

    public SingleResultProcessor() {
        // Arity 1 tells Kotlin's Lambda base class that this takes one argument.
        super(1);
    }

    public Object invoke(BaseResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ExtResponseKt.processResponse(it);
    }

}
