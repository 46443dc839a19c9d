/*
 * Defers one of two saves, a single profile entity or a list of categories, as a ThrowingRunnable.
 * Opcode 0 selects the profile save and any other value the category-list save.
 */
package pro.task24worker.data.local.repo;

import java.util.List;

import functional.ThrowingRunnable;
import pro.task24worker.data.local.database.entity.ProfileEntity;

public final class RepoListRunnable implements ThrowingRunnable {
    public final int $opcode;
    public final Object first;
    public final Object second;

    public RepoListRunnable(Object obj, Object obj2, int i) {
        this.$opcode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.$opcode) {
            case 0:
                // The profile save goes through the nested save helper class, which takes the
                // repository as an explicit argument.
                ProfileRepositoryImpl$save$2.saveEntityTask((ProfileRepositoryImpl) this.first, (ProfileEntity) this.second);
                return;
            default:
                CategoryRepositoryImpl.runSaveCategories((CategoryRepositoryImpl) this.first, (List) this.second);
                return;
        }
    }
}
