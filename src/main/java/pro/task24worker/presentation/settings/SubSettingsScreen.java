/*
 * Describes a navigation screen that builds a new SettingsFragment each time, rooted at the
 * preference key given at construction, so one fragment class can show any nested preference
 * screen. The screen asks for the container to be cleared, and it takes its screen key from the
 * FragmentScreen default.
 */
package pro.task24worker.presentation.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class SubSettingsScreen implements FragmentScreen {

    private final String key;

    public SubSettingsScreen(String key) {
        this.key = key;
    }

    @Override
    public Fragment createFragment(FragmentFactory factory) {
        final Fragment fragment = new SettingsFragment();

        // Opens the settings fragment rooted at the given preference screen key.
        final Bundle arguments = new Bundle();
        // PreferenceFragmentCompat reads this argument key to choose its root preference screen.
        arguments.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", key);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public boolean getClearContainer() {
        // Returning true makes Cicerone replace what is already in the container instead of adding
        // this fragment on top.
        return true;
    }

    @Override
    public String getScreenKey() {
        return FragmentScreen.DefaultImpls.getScreenKey(this);
    }
}
