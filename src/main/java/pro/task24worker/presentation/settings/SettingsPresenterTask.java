/*
 * Forwards a finished action to a static SettingsPresenterImpl method, passing the stored
 * presenter.
 */
package pro.task24worker.presentation.settings;

import reactive.Action;

// Presenter completion callback; kind selects which handler runs.
public final class SettingsPresenterTask implements Action {

    public final int kind;
    public final SettingsPresenterImpl presenter;

    public SettingsPresenterTask(SettingsPresenterImpl presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Kind 0 runs onResetCompleted, and any other value, such as 1, runs onEndTimeSaved.
        switch (kind) {
            case 0:
                SettingsPresenterImpl.onResetCompleted(presenter);
                return;
            default:
                SettingsPresenterImpl.onEndTimeSaved(presenter);
                return;
        }
    }
}
