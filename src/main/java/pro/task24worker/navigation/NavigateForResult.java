/*
 * A command that asks the navigator to start an activity screen and wait for its result.
 * TaskNavigator runs it through startActivityForResult with the stored request code, which the
 * activity later receives back.
 */
package pro.task24worker.navigation;

import com.github.terrakok.cicerone.Command;

import com.github.terrakok.cicerone.androidx.ActivityScreen;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateForResult implements Command {
    private final int requestCode;
    private final ActivityScreen screen;

    public NavigateForResult(ActivityScreen screen, int requestCode) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        this.screen = screen;
        this.requestCode = requestCode;
    }

    public final ActivityScreen getScreen() {
        return this.screen;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }
}
