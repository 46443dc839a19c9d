/*
 * Sets a RateAppDialog's presenter field, either from a given presenter or from the provider it
 * holds.
 */
package pro.task24worker.presentation.main.rateapp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateAppDialog_MembersInjector implements MembersInjector<RateAppDialog> {
    private final Provider<RateAppPresenter> presenterProvider;

    public RateAppDialog_MembersInjector(Provider<RateAppPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RateAppDialog> create(Provider<RateAppPresenter> presenterProvider) {
        return new RateAppDialog_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(RateAppDialog rateAppDialog, RateAppPresenter rateAppPresenter) {
        // Writes the field directly, so the dialog's presenter field cannot be private.
        rateAppDialog.presenter = rateAppPresenter;
    }

    public void injectMembers(RateAppDialog rateAppDialog) {
        // Calls get() on each injection; whether this yields a shared or a new presenter depends
        // on the provider passed to create().
        injectPresenter(rateAppDialog, this.presenterProvider.get());
    }
}
