/*
 * Contract for wiping stored app data, returned as deferred Completables.
 */
package pro.task24worker.utils.cleaner;

import io.reactivex.Completable;

public interface DataCleaner {

    public abstract Completable clean();

    public abstract Completable reset();

}
