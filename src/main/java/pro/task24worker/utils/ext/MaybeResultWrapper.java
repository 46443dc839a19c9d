package pro.task24worker.utils.ext;

import i7.Maybe;
import i7.MaybeSource;

import s8.Function1;

import t7.d_2;

import t8.Lambda;

/**
 * Shared instance; maps null to d_2.h and anything else to Maybe.just.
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
        // Maybe.just is only reached with non-null values.
        return (obj != null) ? Maybe.just(obj) : d_2.h;
    }

}
