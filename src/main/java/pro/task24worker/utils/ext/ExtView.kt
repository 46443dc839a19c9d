/*
 * Null-safe Context and View extensions for resolving colors, setting visibility, and showing or
 * hiding the soft keyboard through one shared input-method helper.
 */
package pro.task24worker.utils.ext

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat

/**
 * A null context yields fallbackColor, which is black unless given, instead of resolving colorRes.
 */
fun Context?.colorFrom(
    @ColorRes colorRes: Int,
    @ColorInt fallbackColor: Int = Color.BLACK
): Int {
    return if (this != null) {
        ContextCompat.getColor(this, colorRes)
    } else {
        fallbackColor
    }
}

/**
 * Skips action silently when the view is null or the system service is not an InputMethodManager.
 */
private inline fun View?.handleKeyboard(action: View.(InputMethodManager) -> Unit) {
    this?.run {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { imm ->
            action(imm)
        }
    }
}

fun View?.hideKeyboard() = handleKeyboard { imm ->
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View?.setVisible(visible: Boolean) {
    this?.isVisible = visible
}

fun View?.showKeyboard() = handleKeyboard { imm ->
    imm.toggleSoftInputFromWindow(windowToken, InputMethodManager.SHOW_FORCED, 0)
}
