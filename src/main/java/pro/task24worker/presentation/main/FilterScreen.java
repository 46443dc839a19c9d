/*
 * Navigation destination that creates a fresh FilterFragment each time it is opened; it carries no
 * arguments, returns true for clearing the container and takes its screen key from the library
 * default.
 */
package pro.task24worker.presentation.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import pro.task24worker.presentation.main.filter.FilterFragment;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import kotlin.jvm.internal.Intrinsics;

public final class FilterScreen implements FragmentScreen {
    @Override
    public Fragment createFragment(FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return new FilterFragment();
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
