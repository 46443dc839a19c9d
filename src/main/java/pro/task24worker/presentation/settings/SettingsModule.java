/*
 * Dagger module for the settings screen. It builds the interactor and presenter from dependencies
 * passed in by the component. It creates the device helper and service starter from the Context it
 * was given, which SettingsActivity supplies as itself. Each provider is @PerScreen, so it is
 * created at most once within one SettingsComponent.
 */
package pro.task24worker.presentation.settings;

import android.content.Context;

import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.di.PerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.service.ServiceStarter;
import pro.task24worker.service.ServiceStarterImpl;
import pro.task24worker.utils.autostart.SpecificDeviceHelper;
import pro.task24worker.utils.cleaner.DataCleaner;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class SettingsModule {
    /**
     * Kept for the module's lifetime; when it is the activity, the helpers built from it hold that
     * activity.
     */
    private final Context context;

    public SettingsModule(Context context) {
        this.context = context;
    }

    @PerScreen
    public final SettingsInteractor provideInteractor(UserRepository userRepository, SettingsRepository settingsRepository, DataCleaner dataCleaner, EventHelper eventHelper, SpecificDeviceHelper specificDeviceHelper) {
        return new SettingsInteractorImpl(userRepository, settingsRepository, dataCleaner, eventHelper, specificDeviceHelper);
    }

    @PerScreen
    public final SettingsPresenter providePresenter(SettingsInteractor settingsInteractor, TaskRouter taskRouter, SchedulerProvider schedulerProvider) {
        return new SettingsPresenterImpl(settingsInteractor, taskRouter, schedulerProvider);
    }

    @PerScreen
    public final ServiceStarter provideServiceStarter() {
        return new ServiceStarterImpl(this.context);
    }

    @PerScreen
    public final SpecificDeviceHelper provideSpecificDeviceHelper() {
        return new SpecificDeviceHelper(this.context);
    }
}
