/*
 * Base for fragments that passes window insets to an overridable hook, runs work only against a
 * live host activity and shows messages as toasts through that activity. Subclasses that override
 * onViewCreated must call super, or the insets listener is never installed.
 */
package pro.task24worker.presentation.base

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import pro.task24worker.utils.ext.toast

abstract class BaseFragment : Fragment(), BaseView, OnBackPressable {

    open fun handleInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    fun executeByActivity(action: (Activity) -> Unit) {
        val activity = activity
        // Skipped when the fragment is detached (activity is null) or the activity is finishing,
        // so action never receives a finishing activity.
        if (activity != null && !activity.isFinishing) action(activity)
    }

    override fun showMessage(message: String) {
        // When the fragment is detached, the message is dropped without notice.
        activity?.toast(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The listener returns whatever handleInsets returns. The default passes the insets
            // through unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsetsCompat ->
                handleInsets(v, windowInsetsCompat)
            }
            // Asks for a new insets pass so the listener runs even if insets were dispatched
            // before it was set.
            ViewCompat.requestApplyInsets(view)
        }
    }

    /**
     * Returning false leaves the back press to the caller.
     */
    override fun onBackPressed(): Boolean = false

    /**
     * Returns empty extras instead of the default ones, so view model factories get nothing from
     * this fragment.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras = CreationExtras.Empty
}
