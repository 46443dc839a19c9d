package pro.task24worker.utils.ext;

import m7.Function;

import s8.Function1;

import t8.Intrinsics;

/**
 * Adapts Function1 to Function; apply just forwards to invoke, so the element types are not
 * checked here.
 */
public final class FunctionAdapter implements Function {

    private final Function1 function;

    public FunctionAdapter(Function1 function1) {
        Intrinsics.f(function1, "function");
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        return function.invoke(obj);
    }
}
