/*
 * Routes a dialog button click to one of two handlers chosen by kind, passing the dialog and the
 * clicked index through unchanged.
 */
package pro.task24worker.presentation.main.filter;

import android.content.DialogInterface;

import pro.task24worker.utils.ext.ExtDialogKt;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 expects a FilterFragment target, and any other kind expects an s8.a_2. A
        // mismatched pair fails with ClassCastException only when clicked.
        switch (this.kind) {
            case 0:
                FilterFragment.onRadiusEntryChosen((FilterFragment) this.target, dialogInterface, i);
                return;
            default:
                ExtDialogKt.onPositiveClick((s8.a_2) this.target, dialogInterface, i);
                return;
        }
    }
}
