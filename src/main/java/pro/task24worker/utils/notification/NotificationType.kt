package pro.task24worker.utils.notification

import android.graphics.Bitmap
import pro.task24worker.data.local.model.Push

/**
 * What NotificationFactory turns into a NotificationItem.
 */
sealed class NotificationType {

    class Service(val text: String) : NotificationType()

    class PlanDate(val title: String, val text: String, val ticketId: String) : NotificationType()

    // The state of the new tickets; the notification opens the main screen with it.
    class NewTicket(val state: Int) : NotificationType()

    class TicketInfo(
        val push: Push,
        val categoryName: String,
        val forDelete: Boolean,
        val icon: Bitmap? = null
    ) : NotificationType()

    object Delete : NotificationType()
}
