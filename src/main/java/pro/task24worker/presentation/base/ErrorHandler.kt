/*
 * Maps a throwable to an error message, shown through an optional CanShowError.
 */
package pro.task24worker.presentation.base

interface ErrorHandler {

    fun handle(throwable: Throwable, canShowError: CanShowError? = null, afterMessageAction: () -> Unit = {})
}
