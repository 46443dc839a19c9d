/*
 * Executes router commands against one activity. It adds three commands to AppNavigator: starting
 * an activity for a result, setting the activity result, and showing a dialog fragment.
 * applyCommand checks the command type and runs the matching private method, and it passes every
 * other command to the base class. A container id of -1 marks a navigator without a fragment
 * container. Failures while applying a command are logged.
 */
package pro.task24worker.navigation;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.github.terrakok.cicerone.Command;

import com.github.terrakok.cicerone.androidx.ActivityScreen;
import com.github.terrakok.cicerone.androidx.AppNavigator;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class TaskNavigator extends AppNavigator {

    public TaskNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        // The fragment factory comes from the same manager, so showDialog and the base class build
        // fragments with one factory.
        super(activity, containerId, fragmentManager, fragmentManager.getFragmentFactory());
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    }

    // Default-argument constructor: bit 2 of the mask means no container id was given (-1).
    public TaskNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId, int mask, DefaultConstructorMarker marker) {
        this(activity, fragmentManager, (mask & 4) != 0 ? -1 : containerId);
    }

    @Override
    public void applyCommand(Command command) {
        Intrinsics.checkNotNullParameter(command, "command");
        if (command instanceof NavigateForResult) {
            NavigateForResult navigationCommand = (NavigateForResult) command;
            navigateForResult(navigationCommand.getScreen(), navigationCommand.getRequestCode());
        } else if (command instanceof SetResult) {
            setResult(((SetResult) command).getResultCode());
        } else if (command instanceof ShowDialog) {
            showDialog(((ShowDialog) command).getScreen());
        } else {
            super.applyCommand(command);
        }
    }

    private final void navigateForResult(ActivityScreen screen, int requestCode) {
        // The intent is built with the activity as its context. The result comes back to that
        // activity's onActivityResult under requestCode.
        getActivity().startActivityForResult(screen.createIntent(getActivity()), requestCode);
    }

    private final void setResult(int resultCode) {
        // Only records the result. The activity stays open until something finishes it, such as
        // the Back that TaskRouter.finishWithResult sends next.
        getActivity().setResult(resultCode);
    }

    @Override
    public void commitNewFragmentScreen(FragmentScreen screen, boolean addToBackStack) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        // Without a fragment container, fragment screens are ignored.
        if (getContainerId() == -1) {
            return;
        }
        super.commitNewFragmentScreen(screen, addToBackStack);
    }

    private final void showDialog(FragmentScreen screen) {
        Fragment fragment = screen.createFragment(getFragmentFactory());
        // A screen that builds a plain Fragment is skipped without notice, because only a
        // DialogFragment can be shown this way.
        DialogFragment dialog = fragment instanceof DialogFragment ? (DialogFragment) fragment : null;
        if (dialog != null) {
            // The screen key serves as the fragment tag, so the fragment manager can find the
            // dialog again by that key.
            dialog.show(getFragmentManager(), screen.getScreenKey());
        }
    }

    @Override
    public void errorOnApplyCommand(Command command, RuntimeException error) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(error, "error");
        // Logs the error together with the command's string form and does not rethrow it from
        // here.
        Timber.e(error, "Error while executing command " + command);
    }
}
