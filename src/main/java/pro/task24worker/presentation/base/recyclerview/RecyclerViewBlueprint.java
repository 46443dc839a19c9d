/*
 * Pairs a layout resource with a factory for its view holder: createViewHolder inflates the layout
 * against the parent without attaching it, because RecyclerView adds item views itself, then hands
 * the view to the subclass's viewHolder.
 */
package pro.task24worker.presentation.base.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public abstract class RecyclerViewBlueprint<I extends RecyclerViewItem> {

    private final int layoutId;

    @NonNull
    public abstract RecyclerViewHolder<I> viewHolder(@NonNull View view);

    public RecyclerViewBlueprint(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    public final RecyclerViewHolder<I> createViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(layoutId, parent, false);
        return viewHolder(v);
    }

}
