/*
 * Wraps one of five owner-plus-entity actions (profile update, ticket list or ticket entity work,
 * map-state persistence, log insert) as a ThrowingRunnable whose run declares no checked
 * exception. run casts first to the owning object and second to its entity before calling the
 * matching static helper.
 */
package pro.task24worker.data.local.repo;

import java.util.List;

import functional.ThrowingRunnable;
import pro.task24worker.data.local.database.entity.LogEntity;
import pro.task24worker.data.local.database.entity.ProfileEntity;
import pro.task24worker.data.local.database.entity.TicketEntity;
import pro.task24worker.presentation.map.MapState;
import pro.task24worker.presentation.map.TicketMapInteractorImpl;
import pro.task24worker.utils.log.TaskTree;

public final class RepoEntityRunnable implements ThrowingRunnable {
    public final int $opcode;
    public final Object first;
    public final Object second;

    public RepoEntityRunnable(Object obj, Object obj2, int i) {
        this.$opcode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // Opcodes 0 to 3 are explicit. 4 or any unlisted value inserts a log through TaskTree, so
        // a wrong opcode is noticed only if the casts in that branch fail.
        switch (this.$opcode) {
            case 0:
                ProfileRepositoryImpl.updateProfileTask((ProfileRepositoryImpl) this.first, (ProfileEntity) this.second);
                return;
            case 1:
                TicketRepositoryImpl.applyTicketList((TicketRepositoryImpl) this.first, (List) this.second);
                return;
            case 2:
                TicketRepositoryImpl.runTicketEntityTask((TicketRepositoryImpl) this.first, (TicketEntity) this.second);
                return;
            case 3:
                TicketMapInteractorImpl.persistMapState((TicketMapInteractorImpl) this.first, (MapState) this.second);
                return;
            default:
                TaskTree.insertLog((TaskTree) this.first, (LogEntity) this.second);
                return;
        }
    }
}
