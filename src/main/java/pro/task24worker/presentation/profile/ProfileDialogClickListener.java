/*
 * Handles clicks in Android dialogs for several screens with one listener class, choosing the
 * target handler by an integer fixed at construction and forwarding the dialog and the clicked
 * item index.
 */
package pro.task24worker.presentation.profile;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pro.task24worker.presentation.ticket.TicketViewImpl;
import pro.task24worker.utils.ext.ExtDialogKt;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {

    public final int selector;
    /**
     * Cast only when a click arrives, so a wrong type fails with ClassCastException at click time,
     * not at construction. It must be a Function1 for selectors 0 and 1 and a Function0 for any
     * other selector.
     */
    public final Object target;

    public ProfileDialogClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    // selector decides which dialog handler receives the click
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (selector) {
            case 0:
                ProfileActivity.onPhotoOptionSelected((Function1) target, dialog, which);
                return;
            case 1:
                TicketViewImpl.dispatchOptionChanged((Function1) target, dialog, which);
                return;
            // Every selector other than 0 and 1 lands here.
            default:
                ExtDialogKt.onNegativeClick((Function0) target, dialog, which);
                return;
        }
    }
}
