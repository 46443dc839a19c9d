/*
 * Declares what the settings screen passes to its presenter: a changed preference key, presses on
 * the registration, time, reset, log, app-settings and auto-start entries, and attaching or
 * detaching the SettingsView.
 */
package pro.task24worker.presentation.settings;

import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;

public interface SettingsPresenter extends BasePresenter<SettingsView> {

    void onSettingsChanged(String key);

    void onRegistrationPressed();

    void onStartTimePressed();

    void onEndTimePressed();

    void onResetPressed();

    void onViewLogPressed();

    void onAppSettingsPressed();

    void onAutoStartPressed();

    @Override
    void onAttach(SettingsView view);

    @Override
    void onDetach();
}
