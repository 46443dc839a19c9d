/*
 * Binds one Category to a list row. It loads an icon file from the cache directory named by the
 * category id, fills in the name and two counters, and routes row clicks to the supplied callback.
 * A click goes through the static handleCategoryClick into the private onCategoryItemClick, which
 * invokes the callback with the bound category. Because holders are reused, bind sets each view's
 * text or visibility on every call so nothing from a previous category survives.
 */
package pro.task24worker.presentation.main.category;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import kotlin.Unit;

import java.io.File;

import pro.task24worker.R;
import pro.task24worker.data.local.model.Category;
import pro.task24worker.utils.view.CircleTransformation;

import kotlin.jvm.functions.Function1;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public CategoryViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Static bridge so the click listener can reach the category callback without
     * a holder instance.
     */
    public static void handleCategoryClick(Function1 onCategoryClick, Category category, View view) {
        onCategoryItemClick(onCategoryClick, category, view);
    }

    private static void onCategoryItemClick(Function1 onCategoryClick, Category category, View view) {
        onCategoryClick.invoke(category);
    }

    public final void bind(@NonNull Category category, @NonNull Function1<? super Category, Unit> onCategoryClick) {
        setIcon(new File(itemView.getContext().getCacheDir(), category.getId()));
        ((TextView) itemView.findViewById(R.id.tvCategory)).setText(category.getName());
        // A count of 0 or below hides the counter with GONE instead of leaving a previous row's
        // value showing; a count of 12 shows "12".
        if (category.getTotalCount() > 0) {
            ((TextView) itemView.findViewById(R.id.tvCounter)).setText(String.valueOf(category.getTotalCount()));
            itemView.findViewById(R.id.tvCounter).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.tvCounter).setVisibility(View.GONE);
        }
        // A newCount of 3 renders "+3"; 0 or below hides the badge.
        if (category.getNewCount() > 0) {
            ((TextView) itemView.findViewById(R.id.tvCounterNew)).setText(String.format("+%s", category.getNewCount()));
            itemView.findViewById(R.id.tvCounterNew).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.tvCounterNew).setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled row always reports the category it
        // currently shows.
        itemView.setOnClickListener(view -> handleCategoryClick(onCategoryClick, category, view));
    }

    private void setIcon(File icon) {
        try {
            Picasso.with(itemView.getContext())
                    .load(icon)
                    .fit()
                    .transform(new CircleTransformation())
                    .error(R.drawable.empty_category)
                    .into((AppCompatImageView) itemView.findViewById(R.id.ivCategory));
        } catch (Exception e) {
            // Runs only if building the request itself throws; a file that fails to load is
            // handled by error() above, which shows the same placeholder drawable.
            Picasso.with(itemView.getContext())
                    .load(R.drawable.empty_category)
                    .fit()
                    .transform(new CircleTransformation())
                    .into((AppCompatImageView) itemView.findViewById(R.id.ivCategory));
        }
    }
}
