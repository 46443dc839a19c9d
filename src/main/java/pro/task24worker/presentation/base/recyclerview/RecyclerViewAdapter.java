/*
 * RecyclerView adapter base that holds its own item list and uses a RecyclerViewBinder to map each
 * item to a view type, and each view type to a blueprint that builds the holder. Binding and the
 * attach, detach and recycle callbacks are passed straight to the holder.
 */
package pro.task24worker.presentation.base.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewAdapter<I extends RecyclerViewItem>
        extends RecyclerView.Adapter<RecyclerViewHolder<I>> {

    protected final RecyclerViewBinder<I> binder;

    private final List<I> items = new ArrayList<>();

    public RecyclerViewAdapter(@NonNull RecyclerViewBinder<I> binder) {
        this.binder = binder;
    }

    @Override
    public int getItemViewType(int position) {
        return binder.getViewType(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerViewHolder<I> onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return binder
                .getBlueprintBy(position)
                .createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder<I> holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerViewHolder<I> holder) {
        holder.onRecycled();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerViewHolder<I> holder) {
        holder.onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerViewHolder<I> holder) {
        holder.onDetachedFromWindow();
    }

    public void setItems(@NonNull List<? extends I> items) {
        // clear runs before addAll, so passing the list returned by getItems empties the adapter;
        // any other list has its elements copied in, and every row is redrawn.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so changes made through it reach the adapter without any
     * notify call.
     */
    public final List<I> getItems() {
        return items;
    }
}
