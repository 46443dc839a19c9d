/*
 * Adapter base that keeps the inherited binder-based view types and holder creation, and overrides
 * binding, setItems and getItemCount so that each first calls the subclass's getAsyncListDiffer.
 */
package pro.task24worker.presentation.base.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;

import java.util.List;

public abstract class AsyncRecyclerViewAdapter<I extends RecyclerViewItem> extends RecyclerViewAdapter<I> {

    /**
     * Not cached by this class; each overridden method asks the subclass for it again.
     */
    public abstract AsyncListDiffer<I> getAsyncListDiffer();

    public AsyncRecyclerViewAdapter(RecyclerViewBinder<I> binder) {
        super(binder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder<I> holder, int position) {
        getAsyncListDiffer();
        throw null;
    }

    @Override
    public void setItems(@NonNull List<? extends I> items) {
        getAsyncListDiffer();
        throw null;
    }

    @Override
    public int getItemCount() {
        getAsyncListDiffer();
        throw null;
    }

}
