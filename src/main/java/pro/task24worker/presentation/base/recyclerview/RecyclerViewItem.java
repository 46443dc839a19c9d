/*
 * Item contract letting each item say which blueprint it belongs to, as queried by
 * RecyclerViewBinder.getViewType.
 */
package pro.task24worker.presentation.base.recyclerview;

public interface RecyclerViewItem {

    <I extends RecyclerViewItem> boolean isForBlueprint(RecyclerViewBlueprint<I> blueprint);
}
