/*
 * A command carrying a fragment screen to show as a dialog. TaskNavigator shows it only when the
 * screen creates a DialogFragment; otherwise nothing happens.
 */
package pro.task24worker.navigation;

import com.github.terrakok.cicerone.Command;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDialog implements Command {
    private final FragmentScreen screen;

    public ShowDialog(FragmentScreen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        this.screen = screen;
    }

    public final FragmentScreen getScreen() {
        return this.screen;
    }
}
