/*
 * A router whose added calls each wrap one of TaskNavigator's custom commands and execute it.
 */
package pro.task24worker.navigation;

import com.github.terrakok.cicerone.Back;
import com.github.terrakok.cicerone.Router;

import com.github.terrakok.cicerone.androidx.ActivityScreen;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRouter extends Router {

    public final void navigateForResult(ActivityScreen screen, int requestCode) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        executeCommands(new NavigateForResult(screen, requestCode));
    }

    public final void finishWithResult(int resultCode) {
        // SetResult runs before Back in one batch, so the result is already set when Back closes
        // the screen.
        executeCommands(new SetResult(resultCode), new Back());
    }

    public final void showDialog(FragmentScreen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        executeCommands(new ShowDialog(screen));
    }
}
