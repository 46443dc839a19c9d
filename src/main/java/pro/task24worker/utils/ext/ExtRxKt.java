/*
 * Kotlin-style extension helpers for RxJava 2, written as static methods whose first parameter is
 * the receiver. They concatenate lists of sources, and they zip two Singles into a kotlin Pair or
 * through a Function2. They also run a Completable derived from an emitted value before
 * re-emitting that value, and add disposables to a CompositeDisposable. Kotlin function objects
 * are adapted to RxJava through FunctionAdapter or an anonymous BiFunction.
 */
package pro.task24worker.utils.ext;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.Pair;

import java.util.Objects;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.BiFunction;

public final class ExtRxKt {

    /**
     * Concatenates the given iterable as it stands.
     */
    public static final Completable concatAll(Iterable<? extends Completable> completableList) {
        Intrinsics.checkNotNullParameter(completableList, "<this>");
        // Each Completable is subscribed only after the previous one completes, and the first
        // error ends the whole chain.
        return Completable.concat(completableList);
    }

    private static final Pair makePair(Object obj, Object obj2) {
        return new Pair(obj, obj2);
    }

    public static final <T, U> Single<Pair<T, U>> zipWith(Single<T> singleValue, Single<U> other) {
        Intrinsics.checkNotNullParameter(singleValue, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        // Waits for both Singles and gives Pair(first value, second value); an error in either
        // fails the zip.
        return Single.zip(singleValue, other, (first, second) -> makePair(first, second));
    }

    public static final <T, U,R> Single<R> zipWith(Single<T> singleValue, Single<U> other, final Function2<? super T, ? super U, ? extends R> zipper) {
        Intrinsics.checkNotNullParameter(singleValue, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        Intrinsics.checkNotNullParameter(zipper, "zipper");
        // The anonymous BiFunction bridges the Kotlin Function2 to the operator that Single.zip
        // expects.
        return Single.zip(singleValue, other, new BiFunction<T, U, R>() {
            @Override
            public final R apply(T obj, U obj2) {
                return zipper.invoke(obj, obj2);
            }
        });
    }

    /**
     * Example: for a Single emitting user u and a function that saves u, the result subscribes the
     * save Completable and then emits u. If the save errors, u is not emitted and the error passes
     * on.
     */
    public final static <T> Single<T> completeAndReturn(Single<T> singleValue, Function1<? super T, ? extends Completable> completable) {
        Intrinsics.checkNotNullParameter(singleValue, "<this>");
        Intrinsics.checkNotNullParameter(completable, "completable");
        // Local Function1 class; the cast narrows the wildcard type so invoke can pass the emitted
        // value straight in.
        final class CompleteAndReturnFunction extends Lambda<SingleSource<? extends T>> implements Function1<T, SingleSource<? extends T>> {
            public final Function1<T, Completable> completable;
            public CompleteAndReturnFunction(Function1<? super T, ? extends Completable> completable) {
                super(1);
                this.completable = (Function1<T, Completable>) completable;
            }

            @Override
            public final SingleSource<? extends T> invoke(T it) {
                return ((Completable) completable.invoke(it)).andThen(Single.just(it));
            }
        }
        CompleteAndReturnFunction mapper = new CompleteAndReturnFunction(completable);
        return singleValue.flatMap(new FunctionAdapter(mapper));
    }

    /**
     * Maybe version of completeAndReturn; an empty Maybe never calls the function and stays empty.
     */
    public final static <T> Maybe<T> completeAndReturnMaybe(Maybe<T> singleSource, Function1<? super T, ? extends Completable> completable) {
        Intrinsics.checkNotNullParameter(singleSource, "<this>");
        Intrinsics.checkNotNullParameter(completable, "completable");
        final class CompleteAndReturnMaybeFunction extends Lambda<MaybeSource<? extends T>> implements Function1<T, MaybeSource<? extends T>> {
            public final Function1<T, Completable> completable;

            public CompleteAndReturnMaybeFunction(Function1<? super T, ? extends Completable> completable) {
                super(1);
                this.completable = (Function1<T, Completable>) completable;
            }

            @Override
            public final MaybeSource<? extends T> invoke(T it) {
                Completable value = (Completable) completable.invoke(it);
                Maybe single = Maybe.just(it);
                // A null Completable from the function fails here with NullPointerException, which
                // flatMap delivers as the Maybe's error.
                Objects.requireNonNull(value);
                return value.andThen(single);
            }
        }
        CompleteAndReturnMaybeFunction mapper = new CompleteAndReturnMaybeFunction(completable);
        return singleSource.flatMap(new FunctionAdapter(mapper));
    }

    /**
     * Single.concat is handed the iterable as given.
     */
    public final static <T> Flowable<T> concatAllFlowable(Iterable<? extends Single<T>> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        // Values come out as a Flowable in iterable order, one Single at a time.
        return Single.concat(iterable);
    }

    /**
     * Kotlin-style += for disposables. Once the composite is disposed, it disposes anything added
     * later right away.
     */
    public final static  void plusAssign(CompositeDisposable compositeDisposable, Disposable disposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<this>");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        compositeDisposable.add(disposable);
    }

}
