/*
 * Second step of toMaybeResult, turning the processed value into a MaybeSource for flatMapMaybe.
 */
package pro.task24worker.utils.ext;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import kotlin.jvm.functions.Function1;


import kotlin.jvm.internal.Lambda;

/**
 * Shared instance; maps null to Maybe.empty() and anything else to Maybe.just.
 */
final class MaybeResultWrapper extends Lambda implements Function1 {

    public MaybeResultWrapper(){
        super(1);
    }

    public final static MaybeResultWrapper INSTANCE;

    static {
        INSTANCE = new MaybeResultWrapper();
    }

    @Override
    public final MaybeSource invoke (Object obj) {
        return (obj != null) ? Maybe.just(obj) : Maybe.empty();
    }

}
