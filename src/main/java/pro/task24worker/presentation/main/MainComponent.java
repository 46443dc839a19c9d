/*
 * Declares the single injection entry point for MainActivity under the per-screen scope.
 */
package pro.task24worker.presentation.main;

import pro.task24worker.di.PerScreen;

@PerScreen
public interface MainComponent {

    void inject(MainActivity activity);

}
