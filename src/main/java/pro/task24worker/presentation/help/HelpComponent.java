/*
 * Per-screen injector whose single method fills a HelpActivity's fields.
 */
package pro.task24worker.presentation.help;

import pro.task24worker.di.PerScreen;

@PerScreen
public interface HelpComponent {

    void inject(HelpActivity activity);

}
