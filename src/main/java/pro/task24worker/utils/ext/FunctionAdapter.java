/*
 * Adapts a Kotlin Function1 to RxJava's Function so it can be passed to operators such as flatMap.
 */
package pro.task24worker.utils.ext;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionAdapter implements Function {

    private final Function1 function;

    public FunctionAdapter(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "function");
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        return function.invoke(obj);
    }
}
