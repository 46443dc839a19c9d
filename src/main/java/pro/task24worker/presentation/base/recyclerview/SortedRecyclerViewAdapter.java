/*
 * Adapter base that reads positions, counts and bound items from a subclass-supplied SortedList
 * instead of the inherited list, while view holder creation still goes through the binder.
 */
package pro.task24worker.presentation.base.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.SortedList;

import java.util.Collection;
import java.util.List;

public abstract class SortedRecyclerViewAdapter<I extends RecyclerViewItem> extends RecyclerViewAdapter<I> {

    /**
     * Called on every access, so it has to return the same SortedList each time for positions and
     * count to agree.
     */
    public abstract SortedList<I> getSortedList();

    public SortedRecyclerViewAdapter(RecyclerViewBinder<I> binder) {
        super(binder);
    }

    @Override
    public int getItemViewType(int position) {
        return binder.getViewType(getSortedList().get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder<I> holder, int position) {
        final I item = getSortedList().get(position);
        holder.onBind(item);
    }

    @Override
    public void setItems(@NonNull List<? extends I> items) {
        if (getSortedList().size() == 0) {
            // The double cast through raw Collection turns List<? extends I> into Collection<I>;
            // generics are erased, so no runtime check runs.
            getSortedList().addAll((Collection<I>) (Collection) items);
        } else {
            getSortedList().replaceAll((Collection<I>) (Collection) items);
        }
    }

    @Override
    public int getItemCount() {
        return getSortedList().size();
    }

}
