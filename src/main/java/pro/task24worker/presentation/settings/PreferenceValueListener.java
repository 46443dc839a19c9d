/*
 * Holds a settings fragment and two integer ids as a Preference.d_2; the shown code only stores
 * these three values at construction.
 */
package pro.task24worker.presentation.settings;

import androidx.preference.Preference;

public final class PreferenceValueListener implements Preference.d_2 {

    public final SettingsFragment fragment;
    public final int keyId;
    public final int valueId;

    public PreferenceValueListener(SettingsFragment fragment, int keyId, int valueId) {
        this.fragment = fragment;
        this.keyId = keyId;
        this.valueId = valueId;
    }
}
