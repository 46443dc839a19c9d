package pro.task24worker.presentation.base.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hooks relayed by RecyclerViewAdapter; subclasses override only the ones they need.
 */
public abstract class RecyclerViewHolder<I extends RecyclerViewItem> extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void onBind(@NonNull I item) {
        // empty by default
    }

    public void onRecycled() {
        // empty by default
    }

    public void onAttachedToWindow() {
        // empty by default
    }

    public void onDetachedFromWindow() {
        // empty by default
    }

    /**
     * The default ignores the callback; holders that report clicks override it.
     */
    public void setCallback(@NonNull RecyclerViewItemCallback<I> callback) {
        // empty by default
    }

}
