/*
 * Builds FusedLocationRepository instances from an injected Context provider.
 */
package pro.task24worker.data.local.repo;

import android.content.Context;

public final class FusedLocationRepository_Factory implements javax.inject.Provider<FusedLocationRepository> {
    private final javax.inject.Provider<Context> contextProvider;

    public FusedLocationRepository_Factory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static FusedLocationRepository_Factory create(javax.inject.Provider<Context> contextProvider) {
        return new FusedLocationRepository_Factory(contextProvider);
    }

    public static FusedLocationRepository newInstance(Context context) {
        return new FusedLocationRepository(context);
    }

    @Override
    public FusedLocationRepository get() {
        // Asks the Context provider again and constructs a new repository on every get; this class
        // caches nothing, so any single-instance behavior is left to whatever wraps the factory.
        return newInstance(contextProvider.get());
    }
}
