/*
 * Binds one category row: the name text, a checkbox from the category's filtered flag, a circular
 * icon loaded from the app cache directory, and a click listener. A click flips the category's
 * filtered flag in place, updates the checkbox to match, then passes the same category to the
 * callback, so the callback sees the new state.
 */
package pro.task24worker.presentation.main.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;

import kotlin.Unit;

import java.io.File;

import pro.task24worker.R;
import pro.task24worker.data.local.model.Category;
import pro.task24worker.utils.view.CircleTransformation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FilterViewHolder {
    private final View itemView;

    public FilterViewHolder(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        this.itemView = itemView;
    }

    /**
     * Static entry used by the row click listener.
     */
    public static void onItemClick(Category category, FilterViewHolder holder, Function1 onFilterClick, View view) {
        onCategoryClick(category, holder, onFilterClick, view);
    }

    public final void bind(Category category, Function1<? super Category, Unit> onFilterClick) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(onFilterClick, "onFilterClick");
        ((TextView) this.itemView.findViewById(R.id.tvFilterCategory)).setText(category.getName());
        ((CheckBox) this.itemView.findViewById(R.id.checkBox)).setChecked(category.isFiltered());
        // The icon file is named by the category id inside the cache directory. A file that fails
        // to load is shown as Picasso's error drawable.
        setIcon(new File(this.itemView.getContext().getCacheDir(), category.getId()));
        // setOnClickListener replaces any earlier listener, so a recycled row reacts with the
        // category from its latest bind only.
        setClick(category, onFilterClick);
    }

    private final void setIcon(File file) {
        // The catch covers exceptions thrown while building the request. In that case it loads the
        // placeholder drawable directly with the same fit and circle transformation.
        try {
            Picasso.with(this.itemView.getContext())
                    .load(file)
                    .fit()
                    .transform(new CircleTransformation())
                    .error(R.drawable.empty_category)
                    .into((AppCompatImageView) this.itemView.findViewById(R.id.ivFilterCategory));
        } catch (Exception e) {
            Picasso.with(this.itemView.getContext())
                    .load(R.drawable.empty_category)
                    .fit()
                    .transform(new CircleTransformation())
                    .error(R.drawable.empty_category)
                    .into((AppCompatImageView) this.itemView.findViewById(R.id.ivFilterCategory));
        }
    }

    private final void setClick(final Category category, final Function1<? super Category, Unit> onFilterClick) {
        this.itemView.setOnClickListener(view -> onItemClick(category, this, onFilterClick, view));
    }

    private static final void onCategoryClick(Category category, FilterViewHolder holder, Function1 onFilterClick, View view) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(onFilterClick, "onFilterClick");
        // Example: a category with isFiltered false becomes true, the checkbox turns checked, and
        // onFilterClick receives the category now holding true.
        boolean isFiltered = !category.isFiltered();
        category.setFiltered(isFiltered);
        ((CheckBox) holder.itemView.findViewById(R.id.checkBox)).setChecked(isFiltered);
        // The callback runs after the mutation, and the Category object is changed in place rather
        // than replaced, so the callback must treat the flag as already toggled.
        onFilterClick.invoke(category);
    }
}
