/*
 * Builds the injection graph for RateAppDialog. The Builder collects a RateAppModule and a parent
 * TaskAppComponent, and build() must run before anything can be injected. initialize() wraps the
 * parent's router(), schedulers() and rateAppHelper() methods in small Provider adapters. It feeds
 * them to the presenter factory, which is wrapped in DoubleCheck so that one component instance
 * creates at most one presenter. inject() then writes that presenter into the dialog's field.
 */
package pro.task24worker.presentation.main.rateapp;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.utils.RateAppHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class DaggerRateAppComponent implements RateAppComponent {
    /**
     * Scoped through DoubleCheck: the first get() builds the presenter, and every later get() on
     * this component returns that same object.
     */
    private Provider<RateAppPresenter> providePresenterProvider;
    /**
     * Along with routerProvider and schedulersProvider, set once in initialize(); these are not
     * cached and ask the parent component again on each get().
     */
    private Provider<RateAppHelper> rateAppHelperProvider;
    private Provider<TaskRouter> routerProvider;
    private Provider<SchedulerProvider> schedulersProvider;

    public static final class Builder {
        private RateAppModule rateAppModule;
        private TaskAppComponent taskAppComponent;

        private Builder() {
        }

        /**
         * rateAppModule has no fields, so a fresh one is a valid default. taskAppComponent has no
         * default and is passed to Preconditions.m before construction.
         */
        public RateAppComponent build() {
            if (this.rateAppModule == null) {
                this.rateAppModule = new RateAppModule();
            }
            // Throws if taskAppComponent(...) was never called, so a component cannot exist
            // without its parent.
            Preconditions.checkBuilderRequirement(this.taskAppComponent, TaskAppComponent.class);
            return new DaggerRateAppComponent(this.rateAppModule, this.taskAppComponent);
        }

        public Builder rateAppModule(RateAppModule rateAppModule) {
            // A null argument fails here in the setter, not later in build().
            this.rateAppModule = Objects.requireNonNull(rateAppModule);
            return this;
        }

        public Builder taskAppComponent(TaskAppComponent taskAppComponent) {
            this.taskAppComponent = Objects.requireNonNull(taskAppComponent);
            return this;
        }
    }

    /**
     * Delegates each get() to the parent's rateAppHelper() without caching; a null result throws
     * NullPointerException with the given message.
     */
    public static final class RateAppHelperProvider implements Provider<RateAppHelper> {
        private final TaskAppComponent taskAppComponent;

        public RateAppHelperProvider(TaskAppComponent taskAppComponent) {
            this.taskAppComponent = taskAppComponent;
        }

        @Override
        public RateAppHelper get() {
            return Objects.requireNonNull(this.taskAppComponent.rateAppHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class SchedulersProvider implements Provider<SchedulerProvider> {
        private final TaskAppComponent taskAppComponent;

        public SchedulersProvider(TaskAppComponent taskAppComponent) {
            this.taskAppComponent = taskAppComponent;
        }

        @Override
        public SchedulerProvider get() {
            return Objects.requireNonNull(this.taskAppComponent.schedulers(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class RouterProvider implements Provider<TaskRouter> {
        private final TaskAppComponent taskAppComponent;

        public RouterProvider(TaskAppComponent taskAppComponent) {
            this.taskAppComponent = taskAppComponent;
        }

        @Override
        public TaskRouter get() {
            return Objects.requireNonNull(this.taskAppComponent.router(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerRateAppComponent(RateAppModule rateAppModule, TaskAppComponent taskAppComponent) {
        initialize(rateAppModule, taskAppComponent);
    }

    /**
     * The adapters must exist before the factory is created, because the factory keeps references
     * to them and calls them lazily.
     */
    private void initialize(RateAppModule rateAppModule, TaskAppComponent taskAppComponent) {
        this.routerProvider = new RouterProvider(taskAppComponent);
        this.schedulersProvider = new SchedulersProvider(taskAppComponent);
        // The same object is stored in the field and passed to the factory, so both share one
        // adapter.
        RateAppHelperProvider helperProvider = new RateAppHelperProvider(taskAppComponent);
        this.rateAppHelperProvider = helperProvider;
        this.providePresenterProvider = DoubleCheck.provider(RateAppModule_ProvidePresenterFactory.create(rateAppModule, this.routerProvider, this.schedulersProvider, helperProvider));
    }

    private RateAppDialog injectRateAppDialog(RateAppDialog rateAppDialog) {
        // Every injection pulls from the scoped provider, so dialogs injected through one
        // component share one presenter.
        RateAppDialog_MembersInjector.injectPresenter(rateAppDialog, this.providePresenterProvider.get());
        return rateAppDialog;
    }

    @Override
    public void inject(RateAppDialog rateAppDialog) {
        injectRateAppDialog(rateAppDialog);
    }
}
