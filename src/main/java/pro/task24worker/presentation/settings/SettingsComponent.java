/*
 * Per-screen injection entry points for the settings activity and settings fragment.
 */
package pro.task24worker.presentation.settings;

import pro.task24worker.di.PerScreen;

@PerScreen
public interface SettingsComponent {
    void inject(SettingsActivity settingsActivity);

    void inject(SettingsFragment settingsFragment);
}
