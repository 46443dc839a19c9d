/*
 * Ticket is the app-side model of a work ticket, built from a TicketEntity and turned back into
 * one with toEntity. On the way in, the entity's integer state and priority become enum constants
 * through the companion lookups, and out-of-range values fall back to NONE or NORMAL. On the way
 * out, the enum ordinals are stored. The remaining methods pick the date and sum to show and
 * decide whether the client details are worth showing.
 */
package pro.task24worker.data.local.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import pro.task24worker.R
import pro.task24worker.data.local.database.entity.TicketEntity

/**
 * isNew is the only mutable property. category and iconUrl default to empty, and neither the
 * entity constructor nor toEntity sets or stores them.
 */
data class Ticket(val id: String, val number: Long, val state: State, val priority: Priority,
                  val subject: String, val categoryId: String, val lastUpdate: Long,
                  val date: Long, val regDate: Long, val planDate: Long, val acceptDate: Long, val endDate: Long,
                  val clientName: String, val clientAddress: String, val clientPhone: String, val clientMail: String,
                  val clientContact: String, val clientInfo: String,
                  val lat: Double, val lng: Double,
                  val workerId: String, val description: String, val comment: String,
                  val nonCash: Boolean, val planAmount: Long, val planSum: Double,
                  val amount: Long, val sum: Double, val total: Double,
                  val workerPercent: Double, val workerSum: Double, val profitSum: Double,
                  val supplySum: Double,
                  val workerNote: String, val author: String, val code: String, val properties: String,
                  var isNew: Boolean,
                  val category: String = "", val iconUrl: String = ""
) {
    /**
     * Both enums are stored by ordinal, so reordering or inserting constants changes what existing
     * stored integers mean.
     */
    enum class Priority { NORMAL, HIGH, WAIT }
    enum class State {
        NONE, DISTRIBUTING, PROCESSING, COMPLETED, VERIFIED, CANCELLED;
        /**
         * Each state maps to one colour; the when is an expression, so adding a state without a
         * branch fails to compile.
         */
        @ColorRes fun color() = when (this) {
            COMPLETED -> R.color.green
            DISTRIBUTING -> R.color.orange_500
            PROCESSING -> R.color.blue_500
            VERIFIED -> R.color.lime
            CANCELLED -> R.color.red_500
            NONE -> R.color.gray
        }
        @StringRes fun stringResource() = when (this) {
            DISTRIBUTING -> R.string.Task_Ticket_State_Distributing
            PROCESSING -> R.string.Task_Ticket_State_Processing
            COMPLETED -> R.string.Task_Ticket_State_Completed
            VERIFIED -> R.string.Task_Ticket_State_Verified
            CANCELLED -> R.string.Task_Ticket_State_Cancelled
            NONE -> R.string.Task_Ticket_State_None
        }
    }

    /**
     * The entity's executionDate fills date. The raw state and priority integers go through
     * stateFrom and priorityFrom, so bad values become NONE or NORMAL.
     */
    constructor(entity: TicketEntity): this(entity.id, entity.number, stateFrom(entity.state),
            priorityFrom(entity.priority), entity.subject, entity.categoryId, entity.lastUpdate,
            entity.executionDate, entity.regDate, entity.planDate, entity.acceptDate, entity.endDate,
            entity.clientName, entity.clientAddress, entity.clientPhone, entity.clientMail, entity.clientContact, entity.clientInfo,
            entity.lat, entity.lng,
            entity.workerId, entity.description, entity.comment, entity.nonCash, entity.planAmount, entity.planSum,
            entity.amount, entity.sum, entity.total, entity.workerPercent, entity.workerSum, entity.profitSum, entity.supplySum,
            entity.workerNote, entity.author, entity.code, entity.properties, entity.isNew)

    /**
     * A planDate of zero or below counts as unset: planDate 0 and date 1700 returns 1700.
     */
    fun date() = if (planDate <= 0) date else planDate

    /**
     * A positive planSum wins; with planSum 0.0 and sum 250.0, the result is 250.0.
     */
    fun sum() = if (planSum > 0.0) planSum else sum
    fun isNeedToShowClient(): Boolean {
        return clientAddress.isNotEmpty() || clientPhone.isNotEmpty() || clientName.isNotEmpty()
                || clientContact.isNotEmpty() || clientMail.isNotEmpty()
    }
    /**
     * Unlike isNeedToShowClient, mail or contact alone does not count here; only address, name or
     * phone does.
     */
    fun isNeedToShowMoreInfo(): Boolean {
        return clientAddress.isNotEmpty() || clientName.isNotEmpty() || clientPhone.isNotEmpty()
    }
    /**
     * Writes ordinals back, so a Ticket read from an entity keeps its state and priority. date
     * goes into the slot the constructor reads from executionDate.
     */
    fun toEntity() = TicketEntity(id, number, state.ordinal, priority.ordinal,
            subject, categoryId, lastUpdate, date, regDate, planDate,
            acceptDate, endDate,
            clientName, clientAddress, clientPhone, clientMail, clientContact, clientInfo,
            lat, lng,
            workerId, description, comment, nonCash, planAmount, planSum,
            amount, sum, total, workerPercent, workerSum, profitSum, supplySum, workerNote, author, code, properties, isNew)


    companion object {
        // An out-of-range index such as -1 or 3 throws and is caught, giving NORMAL; stateFrom
        // falls back to NONE the same way.
        fun priorityFrom(i: Int): Priority = try { Priority.values()[i] } catch (e: Exception) { Priority.NORMAL }
        fun stateFrom(i: Int): State = try { State.values()[i] } catch (e: Exception) { State.NONE }
    }
}
