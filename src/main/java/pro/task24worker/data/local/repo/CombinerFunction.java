/*
 * Bundles four two-argument combine operations behind one BiMapper. Each shared instance carries
 * an opcode, and apply casts both arguments for that case and returns the static helper's result
 * from the ticket repository, drawer interactor or task-service presenter.
 */
package pro.task24worker.data.local.repo;

import java.util.List;

import functional.BiMapper;
import pro.task24worker.presentation.drawer.DrawerInteractorImpl;
import pro.task24worker.service.task.TaskServicePresenterImpl;

public final class CombinerFunction implements BiMapper {
    public static final CombinerFunction listMerger = new CombinerFunction(0);
    public static final CombinerFunction integerListCombiner = new CombinerFunction(1);
    public static final CombinerFunction integerPairCombiner = new CombinerFunction(2);
    public static final CombinerFunction longListCombiner = new CombinerFunction(3);
    /**
     * Fixed at construction. 0 to 2 pick the named cases, and 3 or any other value reaches the
     * long-and-list combiner in the default branch.
     */
    public final int $opcode;

    public CombinerFunction(int i) {
        this.$opcode = i;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Casts happen only in the chosen branch, so wrong argument types throw ClassCastException
        // when apply runs, not at construction.
        switch (this.$opcode) {
            case 0:
                return TicketRepositoryImpl.mergeLists((List) obj, (List) obj2);
            case 1:
                return DrawerInteractorImpl.combineRadiusAndCategories((Integer) obj, (List) obj2);
            case 2:
                return DrawerInteractorImpl.combineFilteredCounts((Integer) obj, (Integer) obj2);
            default:
                return TaskServicePresenterImpl.combineLongWithList((Long) obj, (List) obj2);
        }
    }
}
