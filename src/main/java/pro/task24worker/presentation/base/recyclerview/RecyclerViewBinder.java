/*
 * Registry of blueprints whose list index is the RecyclerView view type: getViewType scans for the
 * first blueprint an item accepts, and getBlueprintBy turns that index back into the blueprint.
 */
package pro.task24worker.presentation.base.recyclerview;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewBinder<I extends RecyclerViewItem> {

    private final List<RecyclerViewBlueprint<I>> blueprints = new ArrayList<>();

    @SuppressWarnings("UnusedReturnValue")
    public final RecyclerViewBinder<I> addBlueprint(@NonNull RecyclerViewBlueprint<I> blueprint) {
        blueprints.add(blueprint);
        return this;
    }

    public final int getViewType(@NonNull I item) {
        // Example: with blueprints [A, B] and an item accepting only B, the scan returns 1; an
        // item accepting none keeps -1, and if both accept it the earlier index 0 wins.
        int viewType = -1;
        for (int i = 0; i < blueprints.size(); i++) {
            RecyclerViewBlueprint<I> blueprint = blueprints.get(i);
            if (item.isForBlueprint(blueprint)) {
                viewType = i;
                break;
            }
        }
        return viewType;
    }

    public final RecyclerViewBlueprint<I> getBlueprintBy(int position) {
        return blueprints.get(position);
    }
}
