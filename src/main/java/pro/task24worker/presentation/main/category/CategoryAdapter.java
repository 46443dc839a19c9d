/*
 * RecyclerView adapter that keeps categories in a SortedList ordered by name and binds each one,
 * with a shared click callback, into holders inflated from item_category. The SortedList callback
 * is given this adapter, so insertions, removals, moves and changes that the list detects reach
 * the RecyclerView as item notifications without manual notify calls. setItems is the only way
 * data enters.
 */
package pro.task24worker.presentation.main.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import kotlin.Unit;

import java.util.List;

import pro.task24worker.R;
import pro.task24worker.data.local.model.Category;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    /**
     * Items match by id, while content equality compares the whole object. A category that keeps
     * its id but changes fields is therefore reported as changed rather than removed and re-added.
     */
    private final SortedList<Category> categories = new SortedList<>(Category.class, new SortedListAdapterCallback<Category>(this) {
        @Override
        public boolean areContentsTheSame(Category oldItem, Category newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Category item1, Category item2) {
            return Intrinsics.areEqual(item1 != null ? item1.getId() : null, item2 != null ? item2.getId() : null);
        }

        // Orders by name; a missing category or name counts as an empty name.
        @Override
        public int compare(Category item1, Category item2) {
            // A null name compared with "Apple" compares "" to "Apple", so the unnamed category
            // sorts first. compareTo is case-sensitive, so "Zeta" sorts before "apple".
            String name2 = "";
            String name1;
            if (item1 == null || (name1 = item1.getName()) == null) {
                name1 = "";
            }
            if (item2 != null) {
                String name = item2.getName();
                if (name != null) {
                    name2 = name;
                }
            }
            return name1.compareTo(name2);
        }
    });
    /**
     * Starts as a no-op so binding works before a handler is set. A later setOnCategoryClick only
     * reaches holders bound after the change, because each bind passes the current function.
     */
    private Function1<? super Category, Unit> onCategoryClick = DefaultCategoryClick.INSTANCE;

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public final void setItems(List<Category> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // An empty list takes a plain addAll. Otherwise replaceAll merges the new items against
        // the current ones and drops any category absent from items.
        if (this.categories.size() == 0) {
            this.categories.addAll(items);
        } else {
            this.categories.replaceAll(items);
        }
    }

    public final void setOnCategoryClick(Function1<? super Category, Unit> onCategoryClick) {
        Intrinsics.checkNotNullParameter(onCategoryClick, "onCategoryClick");
        this.onCategoryClick = onCategoryClick;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Category category = this.categories.get(position);
        Intrinsics.checkNotNullExpressionValue(category, "item");
        holder.bind(category, this.onCategoryClick);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is still
        // passed so layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new CategoryViewHolder(view);
    }
}
