package pro.task24worker.presentation.base

interface CanShowError {

    /**
     * The message may be null, so implementations must handle it.
     */
    fun showError(message: String?, runIfDismiss: () -> Unit = {})
}
