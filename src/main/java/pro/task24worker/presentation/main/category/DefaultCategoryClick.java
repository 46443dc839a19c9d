package pro.task24worker.presentation.main.category;

import i8.h_2;

import pro.task24worker.data.local.model.Category;

import s8.l_2;

import t8.f_2;
import t8.g_2;

// Click handler that does nothing, used until one is set.
final class DefaultCategoryClick extends g_2 implements l_2 {
    public static final DefaultCategoryClick INSTANCE = new DefaultCategoryClick();

    public DefaultCategoryClick() {
        super(1);
    }

    /**
     * Casts the argument to Category, so any other type throws; returns h_2.a.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Category) obj);
        return h_2.a;
    }

    public final void invoke(Category it) {
        f_2.f(it, "it");
    }
}
