package pro.task24worker.presentation.base

interface CanShowError {

    /**
     * The message is never null: ErrorHandlerImpl falls back to a default text.
     */
    fun showError(message: String, runIfDismiss: () -> Unit = {})
}
