/*
 * Shows a Toast from a string resource or from text, short by default. The Fragment versions go
 * through the hosting activity and do nothing while the fragment is detached.
 */
package pro.task24worker.utils.ext

import android.content.Context
import android.widget.Toast.LENGTH_SHORT
import android.widget.Toast.makeText

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Context.toast(@StringRes resId: Int, duration: Int = LENGTH_SHORT) {
    makeText(this, resId, duration).show()
}

fun Context.toast(message: String, duration: Int = LENGTH_SHORT) {
    makeText(this, message, duration).show()
}

fun Fragment.toast(@StringRes resId: Int, duration: Int = LENGTH_SHORT) {
    activity?.toast(resId, duration)
}

fun Fragment.toast(message: String, duration: Int = LENGTH_SHORT) {
    activity?.toast(message, duration)
}
