package pro.task24worker.data.local.repo;

import android.content.Context;

/**
 * Each get() builds a new FusedLocationRepository; no instance is cached here.
 */
public final class FusedLocationRepository_Factory implements h8.a_2 {
    private final h8.a_2<Context> contextProvider;

    public FusedLocationRepository_Factory(h8.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static FusedLocationRepository_Factory create(h8.a_2<Context> contextProvider) {
        return new FusedLocationRepository_Factory(contextProvider);
    }

    public static FusedLocationRepository newInstance(Context context) {
        return new FusedLocationRepository(context);
    }

    @Override
    public FusedLocationRepository get() {
        // The context provider is queried on every call.
        return newInstance(contextProvider.get());
    }
}
