/*
 * Defines the Room table row for a ticket and builds it from a network TicketPayload. The
 * secondary constructor maps each payload field to the matching column, replacing nulls with empty
 * strings, zero or false. Helper extensions such as long(), double(), boolean() and dateLong()
 * convert the raw payload values.
 */
package pro.task24worker.data.local.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import pro.task24worker.data.remote.model.payload.TicketPayload
import pro.task24worker.utils.ext.boolean
import pro.task24worker.utils.ext.dateLong
import pro.task24worker.utils.ext.double
import pro.task24worker.utils.ext.long

/**
 * Room names the table after the class because no tableName is given, and id is the primary key.
 * isNew and reminded keep their false defaults when built from a payload, because the payload
 * constructor never sets them.
 */
@Entity
data class TicketEntity  (
    @PrimaryKey
    var id :String,
    var number :Long,
    var state :Int,
    var priority :Int,
    var subject :String,
    var categoryId :String,
    var lastUpdate :Long,
    var executionDate :Long,
    var regDate :Long,
    var planDate :Long,
    var acceptDate :Long,
    var endDate :Long,

    var clientName :String,
    var clientAddress :String,
    var clientPhone :String,
    var clientMail :String,
    var clientContact :String,
    var clientInfo :String,
    var lat :Double,
    var lng :Double,

    var workerId :String,
    var description :String,
    var comment :String,
    var nonCash :Boolean,

    var planAmount :Long,
    var planSum :Double,
    var amount :Long,
    var sum :Double,
    var total :Double,
    var workerPercent :Double,
    var workerSum :Double,
    var profitSum :Double,
    var supplySum :Double,
    var workerNote :String,

    var author :String,
    var code :String,
    var properties :String,

    var isNew :Boolean = false,
    var reminded :Boolean = false
) {

    /**
     * state and priority are stored as enum ordinals, so reordering those enum constants changes
     * what existing rows mean. lastUpdate is integer-divided by 1000, truncating the remainder, so
     * 1234567 is stored as 1234. The other dates go through dateLong() instead.
     */
    constructor(payload: TicketPayload) : this(
        payload.id?: "",
        payload.number?.long()?:0,
        payload.state?.ordinal?:0,
        payload.priority?.ordinal?:0,
        payload.subject?: "",
        payload.categoryId?: "",
        (payload.lastUpdate?.long()?: 0) / 1000,
        payload.executionDate?.dateLong()?: 0,
        payload.regDate?.dateLong()?: 0,
        payload.planDate?.dateLong()?: 0,
        payload.acceptDate?.dateLong()?: 0,
        payload.endDate?.dateLong()?: 0,

        payload.clientName?: "",
        payload.clientAddress?: "",
        payload.clientPhone?: "",
        payload.clientMail?: "",
        payload.clientContact?: "",
        payload.clientInfo?: "",
        payload.latitude?.double()?: 0.0,
        payload.longitude?.double()?: 0.0,

        payload.workerId?: "",
        payload.description?: "",
        payload.comment?: "",
        payload.nonCash?.boolean()?: false,

        payload.planAmount?.long()?: 0,
        payload.planSum?.double()?: 0.0,
        payload.amount?.long()?: 0,
        payload.sum?.double()?: 0.0,
        payload.total?.double()?: 0.0,
        payload.workerPercent?.double()?: 0.0,
        payload.workerSum?.double()?: 0.0,
        payload.profitSum?.double()?: 0.0,
        payload.supplySum?.double()?: 0.0,
        payload.workerNote?: "",

        payload.author?: "",
        payload.code?: "",
        payload.properties?: ""
    )
}
