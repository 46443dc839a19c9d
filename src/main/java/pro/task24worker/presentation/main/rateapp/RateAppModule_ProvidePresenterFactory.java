/*
 * Adapts RateAppModule.providePresenter into a Provider. It keeps the module and one Provider per
 * dependency. On each get() it resolves the router, the schedulers and the helper in that order
 * and passes them to the module. This factory caches nothing; a caller such as
 * DaggerRateAppComponent adds single-instance behaviour by wrapping it.
 */
package pro.task24worker.presentation.main.rateapp;

import java.util.Objects;

import javax.inject.Provider;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.utils.RateAppHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class RateAppModule_ProvidePresenterFactory implements Provider<RateAppPresenter> {
    private final RateAppModule module;
    private final Provider<RateAppHelper> rateAppHelperProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<TaskRouter> routerProvider;

    public RateAppModule_ProvidePresenterFactory(RateAppModule module, Provider<TaskRouter> routerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<RateAppHelper> rateAppHelperProvider) {
        this.module = module;
        this.routerProvider = routerProvider;
        this.schedulerProvider = schedulerProvider;
        this.rateAppHelperProvider = rateAppHelperProvider;
    }

    public static RateAppModule_ProvidePresenterFactory create(RateAppModule rateAppModule, Provider<TaskRouter> routerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<RateAppHelper> rateAppHelperProvider) {
        return new RateAppModule_ProvidePresenterFactory(rateAppModule, routerProvider, schedulerProvider, rateAppHelperProvider);
    }

    /**
     * Static so that callers holding plain values can build a presenter without a factory
     * instance; a null return from the module throws NullPointerException.
     */
    public static RateAppPresenter providePresenter(RateAppModule rateAppModule, TaskRouter taskRouter, SchedulerProvider schedulerProvider, RateAppHelper rateAppHelper) {
        return Objects.requireNonNull(rateAppModule.providePresenter(taskRouter, schedulerProvider, rateAppHelper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RateAppPresenter get() {
        // Calls every dependency provider afresh, so each get() yields a new presenter built from
        // whatever those providers return at that moment.
        return providePresenter(this.module, this.routerProvider.get(), this.schedulerProvider.get(), this.rateAppHelperProvider.get());
    }
}
