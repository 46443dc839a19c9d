/*
 * Screen-scoped component whose single method fills a RateAppDialog's dependencies.
 */
package pro.task24worker.presentation.main.rateapp;

import pro.task24worker.di.PerScreen;

@PerScreen
public interface RateAppComponent {
    void inject(RateAppDialog rateAppDialog);
}
