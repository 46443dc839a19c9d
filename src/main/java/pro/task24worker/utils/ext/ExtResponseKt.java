/*
 * Unwraps server BaseResponse objects inside RxJava chains. Each entry point passes the response
 * through a Function1: a shared ExtractDataMapper or a local class for DataWrapper results, or
 * SingleResultProcessor or MaybeResultProcessor followed by a wrapper for bare data. A response
 * succeeds only when isSuccess() equals Boolean.TRUE. Any other value, null included, becomes a
 * ServerException whose error defaults to "unknown" and whose message defaults to "". The public
 * static apply* methods let the lambdas reach the private invoke* helpers.
 */
package pro.task24worker.utils.ext;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import pro.task24worker.data.DataWrapper;
import pro.task24worker.data.remote.model.BaseResponse;
import pro.task24worker.data.remote.model.ServerException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ExtResponseKt {

    /**
     * Emits a DataWrapper of data and messages for a successful response. A failed response errors
     * with ServerException, and null data errors with NullPointerException.
     */
    public static final <T extends BaseResponse<R>, R> Single<DataWrapper<R>> extractData(Single<T> singleValue) {
        Intrinsics.checkNotNullParameter(singleValue, "<this>");
        ExtractDataMapper mapper = ExtractDataMapper.INSTANCE;
        return singleValue.flatMap(it -> applyExtractData(mapper, it));
    }

    /**
     * Throws instead of returning on failure. Example: isSuccess() null, getError() null,
     * getErrorMsg() "timeout" gives ServerException("unknown", "timeout"). On success it returns
     * getData() as is, which may be null.
     */
    public static final <T extends BaseResponse<R>, R> R processResponse(T t) {
        R t2;
        Intrinsics.checkNotNullParameter(t, "<this>");
        if (Intrinsics.areEqual(t.isSuccess(), Boolean.TRUE)) {
             t2 = (R) t.getData();
         } else {
            String str;
            String error;
            throw new ServerException((error = (error = t.getError()) == null ? "unknown" : error),
                    (str = t.getErrorMsg()) == null ? "" : str);
        }
        return t2;
    }

    /**
     * Two steps: map runs processResponse, so a thrown failure becomes the Single's error, then
     * flatMap hands the value to SingleResultWrapper to re-emit it.
     */
    public static final <T extends BaseResponse<R>, R> Single<R> toSingleResult(Single<T> singleValue) {
        Intrinsics.checkNotNullParameter(singleValue, "<this>");
        SingleResultProcessor processor = SingleResultProcessor.INSTANCE;
        Single<Object> tSingleValue = singleValue.map(it -> applyToSingleResult(processor, it));
        SingleResultWrapper wrapper = SingleResultWrapper.INSTANCE;
        return tSingleValue.flatMap(it -> applyToSingleResultValue(wrapper, it));
    }

    /**
     * The invoke* helpers all do the same: reject a null function, call it, and cast the result to
     * the source type the calling operator expects.
     */
    private static final Object invokeSingleResultProcessor(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "function1");
        return function1.invoke(obj);
    }

    private static final SingleSource invokeSingleResultWrapper(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "function1");
        return (SingleSource) function1.invoke(obj);
    }

    private static final Object invokeMaybeResultProcessor(Function1 function, Object it) {
        Intrinsics.checkNotNullParameter(function, "function");
        return function.invoke(it);
    }

    private static final MaybeSource invokeMaybeResultWrapper(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "function1");
        return (MaybeSource) function1.invoke(obj);
    }

    /**
     * Same two steps as toSingleResult, except that the second goes through flatMapMaybe and
     * MaybeResultWrapper, giving a Maybe.
     */
    public static final <T extends BaseResponse<R>, R> Maybe<R> toMaybeResult(Single<T> singleValue) {
        Intrinsics.checkNotNullParameter(singleValue, "<this>");
        MaybeResultProcessor processor = MaybeResultProcessor.INSTANCE;
        Single<Object> tSingleValue = singleValue.map(it -> applyToMaybeResult(processor, it));
        MaybeResultWrapper wrapper = MaybeResultWrapper.INSTANCE;
        return tSingleValue.flatMapMaybe(it -> applyToMaybeResultValue(wrapper, it));
    }

    /**
     * Like extractData, except that a successful response with null data emits the given default
     * instead of failing. Example: success, null data and an empty-list default give
     * DataWrapper(empty list, messages).
     */
    public static final <T extends BaseResponse<R>, R> Single<DataWrapper<R>> extractData(Single<T> singleValue, R it) {
        Intrinsics.checkNotNullParameter(singleValue, "<this>");
        // Local function class capturing the default; one instance serves every response of this
        // Single.
        final class ExtractDataWithDefault extends Lambda<SingleSource<? extends DataWrapper<R>>> implements Function1<T, SingleSource<? extends DataWrapper<R>>> {
            public final R defaultValue;

            public ExtractDataWithDefault(R it) {
                super(1);
                this.defaultValue = it;
            }

            @Override
            public final SingleSource<? extends DataWrapper<R>> invoke(T it) {
                Intrinsics.checkNotNullParameter(it, "response");
                if (Intrinsics.areEqual(it.isSuccess(),
                        Boolean.TRUE)) {
                    DataWrapper dataWrapper = (DataWrapper) (it.getData() != null ? new DataWrapper(it.getData(), it.getMessages()) : new DataWrapper(this.defaultValue, it.getMessages()));
                    return Single.just(dataWrapper);
                }
                String str;
                String error;
                throw new ServerException((error = (error = (String) it.getError()) == null ? "unknown" : error),
                        (str = (String) it.getErrorMsg()) == null ? "" : str);
            }
        }
        ExtractDataWithDefault mapper = new ExtractDataWithDefault(it);
        return singleValue.flatMap(response -> applyExtractDataNullable(mapper, response));
    }

    /**
     * Public bridges called from the lambdas above; each forwards unchanged to its private invoke*
     * counterpart.
     */
    public static SingleSource applyExtractData(Function1 function, Object it) {
        return invokeExtractDataMapper(function,it);
    }

    private static final SingleSource invokeExtractDataMapper(Function1 function, Object it) {
        Intrinsics.checkNotNullParameter(function, "function");
        return (SingleSource) function.invoke(it);
    }

    public static SingleSource applyExtractDataNullable (Function1 function, Object it) {
        return invokeExtractDataNullable(function,it);
    }

    private static final SingleSource invokeExtractDataNullable(Function1 function, Object it) {
        Intrinsics.checkNotNullParameter(function, "function");
        return (SingleSource) function.invoke(it);
    }

    public static SingleSource applyToSingleResultValue(Function1 function1, Object obj) {
        return invokeSingleResultWrapper(function1, obj);
    }

    public static MaybeSource applyToMaybeResultValue(Function1 function, Object it) {
        return invokeMaybeResultWrapper(function,it);
    }

    public static Object  applyToMaybeResult(Function1 function, Object it) {
        return invokeMaybeResultProcessor(function,it);
    }

    public static Object applyToSingleResult(Function1 function, Object it) {
        return invokeSingleResultProcessor(function, it);
    }

}
