package pro.task24worker.utils.ext;

import i7.Completable;
import i7.Flowable;
import i7.Maybe;
import i7.MaybeSource;
import i7.Single;
import i7.SingleSource;

import i8.Pair;

import java.util.Objects;

import r7.b_2;

import s8.Function1;
import s8.Function2;

import t7.c;

import t8.Intrinsics;
import t8.Lambda;

import k7.CompositeDisposable;
import k7.Disposable;

import m7.BiFunction;

public final class ExtRxKt {

    /**
     * Builds b_2 straight from the given iterable.
     */
    public static final Completable concatAll(Iterable<? extends Completable> completableList) {
        Intrinsics.f(completableList, "<this>");
        return new b_2(completableList);
    }

    private static final Pair makePair(Object obj, Object obj2) {
        return new Pair(obj, obj2);
    }

    /**
     * Pairs the two results as (first, second), in receiver-then-argument order.
     */
    public static final <T, U> Single<Pair<T, U>> zipWith(Single<T> singleValue, Single<U> other) {
        Intrinsics.f(singleValue, "<this>");
        Intrinsics.f(other, "other");
        return Single.zip(singleValue, other, (first, second) -> makePair(first, second));
    }

    /**
     * Forwards both results to the given Function2, with the receiver's value first.
     */
    public static final <T, U,R> Single<R> zipWith(Single<T> singleValue, Single<U> other, final Function2<? super T, ? super U, ? extends R> zipper) {
        Intrinsics.f(singleValue, "<this>");
        Intrinsics.f(other, "other");
        Intrinsics.f(zipper, "zipper");
        return Single.zip(singleValue, other, new BiFunction<T, U, R>() {
            @Override
            public final R apply(T obj, U obj2) {
                return zipper.invoke(obj, obj2);
            }
        });
    }

    /**
     * Runs the Completable built from each value, then emits that same value unchanged.
     */
    public final static <T> Single<T> completeAndReturn(Single<T> singleValue, Function1<? super T, ? extends Completable> completable) {
        Intrinsics.f(singleValue, "<this>");
        Intrinsics.f(completable, "completable");
        final class CompleteAndReturnFunction extends Lambda implements Function1<T, SingleSource<? extends T>> {
            public final Function1<T, Completable> completable;
            public CompleteAndReturnFunction(Function1<? super T, ? extends Completable> completable) {
                super(1);
                // Unchecked cast; the function is only ever invoked with T values.
                this.completable = (Function1<T, Completable>) completable;
            }

            @Override
            public final SingleSource<? extends T> invoke(T it) {
                return ((Completable) completable.invoke(it)).d(Single.just(it));
            }
        }
        CompleteAndReturnFunction mapper = new CompleteAndReturnFunction(completable);
        return singleValue.j(new FunctionAdapter(mapper));
    }

    /**
     * Maybe counterpart of completeAndReturn: the value is passed to the completable factory and
     * then emitted itself.
     */
    public final static <T> Maybe<T> completeAndReturnMaybe(Maybe<T> singleSource, Function1<? super T, ? extends Completable> completable) {
        Intrinsics.f(singleSource, "<this>");
        Intrinsics.f(completable, "completable");
        final class CompleteAndReturnMaybeFunction extends Lambda implements Function1<T, MaybeSource<? extends T>> {
            public final Function1<T, Completable> completable;

            public CompleteAndReturnMaybeFunction(Function1<? super T, ? extends Completable> completable) {
                super(1);
                this.completable = (Function1<T, Completable>) completable;
            }

            @Override
            public final MaybeSource<? extends T> invoke(T it) {
                Completable value = (Completable) completable.invoke(it);
                Maybe single = Maybe.just(it);
                // A factory that returns null fails here with NullPointerException.
                Objects.requireNonNull(value);
                return new c(single, value);
            }
        }
        CompleteAndReturnMaybeFunction mapper = new CompleteAndReturnMaybeFunction(completable);
        return singleSource.d(new FunctionAdapter(mapper));
    }

    /**
     * Single.d is handed the iterable as given.
     */
    public final static <T> Flowable<T> concatAllFlowable(Iterable<? extends Single<T>> iterable) {
        Intrinsics.f(iterable, "<this>");
        return Single.d(iterable);
    }

    /**
     * Lets a Disposable be added to a CompositeDisposable in one call.
     */
    public final static  void plusAssign(CompositeDisposable compositeDisposable, Disposable disposable) {
        Intrinsics.f(compositeDisposable, "<this>");
        Intrinsics.f(disposable, "disposable");
        compositeDisposable.a(disposable);
    }

}
