/*
 * Cicerone fragment screen for the root settings page. Each call creates a new SettingsFragment,
 * and getClearContainer returning true makes the navigator replace the container's content instead
 * of adding on top of it.
 */
package pro.task24worker.presentation.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class MainSettingsScreen implements FragmentScreen {
    @Override
    public Fragment createFragment(FragmentFactory factory) {
        return new SettingsFragment();
    }

    @Override
    public boolean getClearContainer() {
        return true;
    }

    @Override
    public String getScreenKey() {
        return FragmentScreen.DefaultImpls.getScreenKey(this);
    }
}
