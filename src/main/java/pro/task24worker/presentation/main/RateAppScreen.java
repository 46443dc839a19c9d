package pro.task24worker.presentation.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import pro.task24worker.presentation.main.rateapp.RateAppDialog;

import t8.f_2;

/**
 * Shows the rate-app dialog as a fragment screen; each call builds a new dialog and reports true
 * for clearing the container.
 */
public final class RateAppScreen implements s1.c {
    @Override
    public Fragment createFragment(FragmentFactory factory) {
        f_2.f(factory, "factory");
        return new RateAppDialog();
    }

    @Override
    public boolean getClearContainer() {
        return true;
    }

    @Override
    public String getScreenKey() {
        return s1.c.a_2.a(this);
    }
}
