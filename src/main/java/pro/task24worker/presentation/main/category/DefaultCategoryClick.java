package pro.task24worker.presentation.main.category;

import kotlin.Unit;

import pro.task24worker.data.local.model.Category;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Click handler that does nothing, used until one is set.
final class DefaultCategoryClick extends Lambda implements Function1 {
    public static final DefaultCategoryClick INSTANCE = new DefaultCategoryClick();

    public DefaultCategoryClick() {
        super(1);
    }

    /**
     * Casts the argument to Category, so any other type throws; returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Category) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Category it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
