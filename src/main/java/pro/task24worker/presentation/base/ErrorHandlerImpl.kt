/*
 * Picks an error text based on the throwable's type. It shows that text only for server,
 * unknown-host and timeout errors. For any other throwable a text is computed but nothing is
 * shown. The action becomes the dismissal callback of showError, so it never runs when nothing is
 * shown or when canShowError is null.
 */
package pro.task24worker.presentation.base

import pro.task24worker.R
import pro.task24worker.data.local.provider.ResourceProvider
import pro.task24worker.data.remote.model.ServerException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorHandlerImpl(private val resourceProvider: ResourceProvider) : ErrorHandler {

    /**
     * Read once at construction.
     */
    private val defaultMessage = resourceProvider.getString(R.string.Task_Error_EmptyMessage)

    override fun handle(throwable: Throwable, canShowError: CanShowError?, action: () -> Unit) {
        val isServerException = throwable is ServerException

        val errorMessage = when {
            // A server exception prefers its own message, and other types use their localized
            // message. Both fall back to defaultMessage.
            isServerException -> throwable.message ?: defaultMessage
            throwable is UnknownHostException -> resourceProvider.getString(R.string.Task_Error_NoConnection)
            throwable is SocketTimeoutException -> resourceProvider.getString(R.string.Task_Error_Timeout)
            else -> throwable.localizedMessage ?: defaultMessage
        }

        // Only server, no-connection and timeout errors are shown to the user
        if (isServerException || throwable is UnknownHostException || throwable is SocketTimeoutException) {
            // The empty_domain code replaces the server text. For example, a ServerException with
            // code "empty_domain" and message "X" shows Task_Error_EmptyDomain, not "X".
            if (isServerException && (throwable as ServerException).code == "empty_domain") {
                canShowError?.showError(resourceProvider.getString(R.string.Task_Error_EmptyDomain), action)
            } else {
                canShowError?.showError(errorMessage, action)
            }
        }
    }
}
