/*
 * A command carrying a result code that TaskNavigator passes to the activity's setResult without
 * finishing the activity.
 */
package pro.task24worker.navigation;

import com.github.terrakok.cicerone.Command;

public final class SetResult implements Command {
    private final int resultCode;

    public SetResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public final int getResultCode() {
        return this.resultCode;
    }
}
