/*
 * Gives activities shared UI helpers: enabling groups of views, error and phone-choice dialogs
 * built with the dialog() extension, and BaseView messages shown as toasts.
 */
package pro.task24worker.presentation.base

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import pro.task24worker.R
import pro.task24worker.utils.ext.dialog
import pro.task24worker.utils.ext.toast
import pro.task24worker.utils.ext.withOkButton

abstract class BaseActivity : AppCompatActivity(), BaseView {

    /**
     * Null entries are skipped by the safe call, so callers can pass views that may be missing
     * from the layout.
     */
    open fun <T : View?> enableViews(value: Boolean, vararg views: T) {
        for (view in views) {
            view?.isEnabled = value
        }
    }

    /**
     * The action runs from the OK button. The empty default means the dialog just closes.
     */
    open fun showErrorDialog(message: String, action: () -> Unit = {}) {
        dialog().setTitle(R.string.Task_Error_Title)
            .setMessage(message).withOkButton(action).show()
    }

    override fun showMessage(message: String) {
        toast(message)
    }

    open fun showPhonesDialog(phoneNumbers: Array<String>, onClick: (String) -> Unit) {
        dialog().setTitle(R.string.Task_Phone_Dialog_Title)
            .setItems(phoneNumbers) { _: DialogInterface?, which: Int -> onClick(phoneNumbers[which]) }
            .show()
    }
}
