/*
 * Declares the per-screen injection entry point that fills in a FilterFragment's dependencies.
 */
package pro.task24worker.presentation.main.filter;

import pro.task24worker.di.PerScreen;

@PerScreen
public interface FilterComponent {

    void inject(FilterFragment filterFragment);

}
