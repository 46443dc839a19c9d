/*
 * Holds one profile as a flat record of strings, numbers and flags, built directly or from a
 * ProfilePayload by the secondary constructor. That constructor converts each payload value
 * through the shared extension helpers and replaces any null with an empty string, zero or false,
 * so the record never holds nulls.
 */
package pro.task24worker.data.local.database.entity

import pro.task24worker.data.remote.model.payload.ProfilePayload
import pro.task24worker.utils.ext.boolean
import pro.task24worker.utils.ext.dateLong
import pro.task24worker.utils.ext.double
import pro.task24worker.utils.ext.int
import pro.task24worker.utils.ext.long

/**
 * As a data class, equality, hashing and copy compare every constructor field, and each field is
 * var, so it can be changed after construction.
 */
data class ProfileEntity(

    var id : String,
    var owner : String,
    var cid : String,
    var view : String,
    var name : String,
    var number : Long,
    var rating : Double,
    var role : Int,
    var phone : String,
    var mail : String,
    var address : String,
    var country : String,
    var region : String,
    var city : String,
    var lat : Double,
    var lng : Double,
    var regDate : Long,
    var paid : Boolean,
    var balance : Double,
    var payDate : Long,
    var income : Double,
    var withdraw : Double,
    var expense : Double,
    var correction : Double,
    var balanceLimit : Double,
    var processingCount : Int,
    var processingLimit : Int,
    var workerPercent : Double,
    var workerFee : Double,
    var photoUpdate : Long

) {

    /**
     * Some names differ between the two types: latitude and longitude fill lat and lng, and
     * lastPayDate fills payDate. Role keeps only the enum ordinal, so a missing role also becomes
     * 0, the same value the first constant yields.
     */
    constructor(payload: ProfilePayload) : this (
        payload.id ?: "",
        payload.owner ?: "",
        payload.cid ?: "",
        payload.view ?: "",
        payload.name ?: "",
        payload.number?.long() ?: 0,
        payload.rating?.double() ?: 0.0,
        payload.role?.ordinal ?: 0,
        payload.phone ?: "",
        payload.mail ?: "",
        payload.address ?: "",
        payload.country ?: "",
        payload.region ?: "",
        payload.city ?: "",
        payload.latitude?.double() ?: 0.0,
        payload.longitude?.double() ?: 0.0,
        payload.regDate?.dateLong() ?: 0,
        payload.paid?.boolean() ?: false,
        payload.balance?.double() ?: 0.0,
        payload.lastPayDate?.dateLong() ?: 0,
        payload.income?.double() ?: 0.0,
        payload.withdraw?.double() ?: 0.0,
        payload.expense?.double() ?: 0.0,
        payload.correction?.double() ?: 0.0,
        payload.balanceLimit?.double() ?: 0.0,
        payload.processingCount?.int() ?: 0,
        payload.processingLimit?.int() ?: 0,
        payload.workerPercent?.double() ?: 0.0,
        payload.workerFee?.double() ?: 0.0,
        payload.photoUpdate?.long() ?: 0

    )

}
