/*
 * When run is called, runs one of four repository operations chosen by the selector. The two
 * captured values are fed to it after being cast to the types that operation expects.
 */
package pro.task24worker.data.local.repo;

import java.util.List;

/* Shared action that runs the repository task chosen by the selector with two captured values. */
public final class RepositoryTaskRunnable implements m7.a_2 {
    /**
     * Holds the repository for selectors 0, 2 and the default, but holds a String for selector 1,
     * where the roles of the two fields swap.
     */
    public final Object first;
    public final Object second;
    public final int selector;

    public RepositoryTaskRunnable(Object obj, Object obj2, int i) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // The casts happen only when run executes, so values of the wrong type for the chosen
        // selector throw ClassCastException here rather than at construction.
        switch (this.selector) {
            case 0:
                TicketRepositoryImpl$deleteIfFullUpdate$2.b((TicketRepositoryImpl) this.first, (List) this.second);
                return;
            case 1:
                MetadataRepositoryImpl.b((String) this.first, (MetadataRepositoryImpl) this.second);
                return;
            case 2:
                TicketRepositoryImpl.a((TicketRepositoryImpl) this.first, (String) this.second);
                return;
            default:
                TrackPointRepositoryImpl.a((TrackPointRepositoryImpl) this.first, (List) this.second);
                return;
        }
    }
}
