/*
 * Cicerone fragment screen that builds a fresh RateAppDialog on each call. The fragment factory is
 * only null-checked, not used.
 */
package pro.task24worker.presentation.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import pro.task24worker.presentation.main.rateapp.RateAppDialog;

import kotlin.jvm.internal.Intrinsics;

public final class RateAppScreen implements com.github.terrakok.cicerone.androidx.FragmentScreen {
    @Override
    public Fragment createFragment(FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return new RateAppDialog();
    }

    /**
     * True makes Cicerone replace the container's current fragment rather than add this one on top
     * of it.
     */
    @Override
    public boolean getClearContainer() {
        return true;
    }

    @Override
    public String getScreenKey() {
        return com.github.terrakok.cicerone.androidx.FragmentScreen.DefaultImpls.getScreenKey(this);
    }
}
