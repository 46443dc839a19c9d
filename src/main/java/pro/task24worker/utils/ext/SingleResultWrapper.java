/*
 * Second step of toSingleResult: re-emits a non-null value with Single.just and turns null into a
 * NullPointerException error with the message "Data is null".
 */
package pro.task24worker.utils.ext;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class SingleResultWrapper extends Lambda implements Function1 {

    public final static SingleResultWrapper INSTANCE;

    static {
        INSTANCE = new SingleResultWrapper();
    }

    public SingleResultWrapper(){
        super(1);
    }

    @Override
    public final SingleSource invoke(Object obj) {
        return obj != null ? Single.just(obj) : Single.error(new NullPointerException("Data is null"));
    }
}
