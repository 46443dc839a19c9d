/*
 * Implements the settings operations by delegation. Setting getters read SettingsRepository,
 * registration and demo-mode queries read UserRepository, and clearing and resetting return
 * DataCleaner's Completables. Applying location settings or requesting an exchange pushes a
 * singleton event through EventHelper. Saving the auto-update times and checking the device are
 * wrapped in lazily created Rx sources, so they run only when subscribed and on whatever thread
 * subscribes.
 */
package pro.task24worker.presentation.settings;

import io.reactivex.Completable;
import io.reactivex.Single;

import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.service.task.LocationEvent;
import pro.task24worker.service.task.TaskServiceEvent;
import pro.task24worker.utils.autostart.SpecificDeviceHelper;
import pro.task24worker.utils.autostart.SpecificDeviceResult;
import pro.task24worker.utils.cleaner.DataCleaner;
import pro.task24worker.utils.event.EventHelper;

public final class SettingsInteractorImpl implements SettingsInteractor {
    private final DataCleaner dataCleaner;
    private final EventHelper eventHelper;
    private final SettingsRepository settingsRepository;
    private final SpecificDeviceHelper specificDeviceHelper;
    private final UserRepository userRepository;

    public SettingsInteractorImpl(UserRepository userRepository, SettingsRepository settingsRepository, DataCleaner dataCleaner, EventHelper eventHelper, SpecificDeviceHelper specificDeviceHelper) {
        this.userRepository = userRepository;
        this.settingsRepository = settingsRepository;
        this.dataCleaner = dataCleaner;
        this.eventHelper = eventHelper;
        this.specificDeviceHelper = specificDeviceHelper;
    }

    /**
     * Called from the saveEndTime lambda with the instance passed in. It writes the time string
     * unchanged; no format check is made here.
     */
    private static final void writeEndTime(SettingsInteractorImpl settingsInteractorImpl, String str) {
        settingsInteractorImpl.settingsRepository.saveAutoUpdateEndTime(str);
    }

    private static final void writeStartTime(SettingsInteractorImpl settingsInteractorImpl, String str) {
        settingsInteractorImpl.settingsRepository.saveAutoUpdateStartTime(str);
    }

    @Override
    public void applyLocationSettings() {
        // Only posts the shared LocationEvent.SettingsChanged instance; no stored value is read or
        // written here.
        this.eventHelper.accept(LocationEvent.SettingsChanged.INSTANCE);
    }

    @Override
    public String autoUpdateEndTime() {
        return this.settingsRepository.getAutoUpdateEndTime();
    }

    @Override
    public int autoUpdateInterval() {
        return this.settingsRepository.getAutoUpdateInterval();
    }

    @Override
    public String autoUpdateStartTime() {
        return this.settingsRepository.getAutoUpdateStartTime();
    }

    @Override
    public int autoUpdateType() {
        return this.settingsRepository.getAutoUpdateType();
    }

    @Override
    public Completable deleteRegistration() {
        // Returns the cleaner's Completable as it is, so whether any work starts before
        // subscription depends on DataCleaner.
        return this.dataCleaner.clean();
    }

    @Override
    public Single<SpecificDeviceResult> getSpecificDeviceResult() {
        // fromCallable defers the device check until subscription and repeats it for each
        // subscriber. An exception thrown by the helper, or a null result, is delivered as onError
        // instead of being thrown to the caller.
        return Single.fromCallable(() -> loadSpecificDeviceResult(this));
    }

    @Override
    public boolean isDemoMode() {
        return this.userRepository.isDemoMode();
    }

    @Override
    public boolean isUserRegistered() {
        return this.userRepository.isRegistered();
    }

    @Override
    public int locationAccuracy() {
        return this.settingsRepository.getLocationAccuracy();
    }

    @Override
    public int locationOptimization() {
        return this.settingsRepository.getLocationOptimization();
    }

    @Override
    public int locationTolerance() {
        return this.settingsRepository.getLocationTolerance();
    }

    @Override
    public int planDateReminderInterval() {
        return this.settingsRepository.getPlanDateReminderInterval();
    }

    @Override
    public String registrationInfo() {
        // Registration info is just the stored user name, with no extra formatting.
        return this.userRepository.getName();
    }

    @Override
    public int repeatingCount() {
        return this.settingsRepository.getRepeatingCount();
    }

    @Override
    public long repeatingInterval() {
        return this.settingsRepository.getRepeatingInterval();
    }

    @Override
    public void requestExchange() {
        // Posts the singleton TaskServiceEvent.RequestExchange. Nothing is returned to show
        // whether an exchange actually ran.
        this.eventHelper.accept(TaskServiceEvent.RequestExchange.INSTANCE);
    }

    @Override
    public Completable reset() {
        // Uses reset(), not clean() as deleteRegistration does; these are two separate DataCleaner
        // operations.
        return this.dataCleaner.reset();
    }

    @Override
    public int ringtoneType() {
        return this.settingsRepository.getReminderRingtoneType();
    }

    @Override
    public Completable saveEndTime(String str) {
        // Nothing is written until the Completable is subscribed. Each subscription writes again,
        // and an exception from the repository becomes onError.
        return Completable.fromAction(() -> writeEndTime(this, str));
    }

    @Override
    public Completable saveStartTime(String str) {
        return Completable.fromAction(() -> writeStartTime(this, str));
    }

    /**
     * Target of the getSpecificDeviceResult callable, so it runs on the subscribing thread.
     */
    private static final SpecificDeviceResult loadSpecificDeviceResult(SettingsInteractorImpl settingsInteractorImpl) {
        return settingsInteractorImpl.specificDeviceHelper.getSpecificDeviceResult();
    }
}
