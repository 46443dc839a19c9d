/*
 * Supplies app-wide objects from one Context given at construction: the context itself, a resource
 * provider, error handler, schedulers, settings, event helper, Gson, image helper and rate-app
 * helper. Each method constructs a new object on every call, and only the context is kept. The
 * error handler needs a ResourceProvider and the image helper needs a Gson; both come in as
 * arguments rather than through calls to this module's own methods.
 */
package pro.task24worker.di.module;

import android.content.Context;

import com.google.gson.Gson;

import pro.task24worker.Settings;
import pro.task24worker.data.local.provider.ResourceProvider;
import pro.task24worker.data.local.provider.ResourceProviderImpl;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.presentation.base.ErrorHandlerImpl;
import pro.task24worker.utils.RateAppHelper;
import pro.task24worker.utils.RateAppHelperImpl;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.event.EventHelperImpl;
import pro.task24worker.utils.image.ImageHelper;
import pro.task24worker.utils.image.ImageHelperImpl;
import pro.task24worker.utils.rx.SchedulerProvider;
import pro.task24worker.utils.rx.SchedulerProviderImpl;

public final class TaskAppModule {

    /**
     * Shared by every provider here that takes a context, and never replaced after construction.
     */
    private final Context context;

    public TaskAppModule(Context context) {
        this.context = context;
    }

    /**
     * Returns the stored field itself, so every call yields the same Context. A null passed to the
     * constructor is returned as null here.
     */
    public final Context provideApplicationContext() {
        return context;
    }

    public final ResourceProvider provideResourceProvider() {
        return new ResourceProviderImpl(context);
    }

    public final ErrorHandler provideErrorHandler(ResourceProvider resourceProvider) {
        return new ErrorHandlerImpl(resourceProvider);
    }

    public final SchedulerProvider provideSchedulers() {
        return new SchedulerProviderImpl();
    }

    public final Settings provideSettings() {
        return new Settings(context);
    }

    public final EventHelper provideEventHelper() {
        return new EventHelperImpl();
    }

    public final Gson provideGson() {
        return new Gson();
    }

    public final ImageHelper provideImageHelper(Gson gson) {
        return new ImageHelperImpl(context, gson);
    }

    public final RateAppHelper provideRateAppHelper() {
        return new RateAppHelperImpl(context);
    }

}
