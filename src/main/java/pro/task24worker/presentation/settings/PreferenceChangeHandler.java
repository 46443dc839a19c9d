/*
 * Adapts a settings fragment to the preference click listener. Each click and its preference go to
 * a static fragment method picked by the selector, and that method's boolean comes back unchanged
 * to the preference framework.
 */
package pro.task24worker.presentation.settings;

import androidx.preference.Preference;

// Routes a preference click to one of two fragment handlers chosen by selector.
public final class PreferenceChangeHandler implements Preference.OnPreferenceClickListener {

    public final int selector;
    public final SettingsFragment fragment;

    public PreferenceChangeHandler(SettingsFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Selector 0 calls onPreferenceTapped, and any other value, including a negative one,
        // calls onPreferenceSelected.
        switch (selector) {
            case 0:
                return SettingsFragment.onPreferenceTapped(fragment, preference);
            default:
                return SettingsFragment.onPreferenceSelected(fragment, preference);
        }
    }
}
