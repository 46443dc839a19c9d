/*
 * Holds a user profile as an immutable value built from a local database entity. The secondary
 * constructor copies each ProfileEntity field as is, except the stored integer role, which
 * roleFrom turns into a Role. photoUrl combines a domain supplied by the caller with the id and
 * photoUpdate.
 */
package pro.task24worker.data.local.model

import pro.task24worker.data.local.database.entity.ProfileEntity

data class Profile(
    val id: String,
    val owner: String,
    val cid: String,
    val view: String,
    val name: String,
    val number: Long,
    val rating: Double,
    val role: Role,
    val phone: String,
    val mail: String,
    val address: String,
    val country: String,
    val region: String,
    val city: String,
    val lat: Double,
    val lng: Double,
    val regDate: Long,
    val paid: Boolean,
    val balance: Double,
    val payDate: Long,
    val income: Double,
    val withdraw: Double,
    val expense: Double,
    val correction: Double,
    val balanceLimit: Double,
    val processingCount: Int,
    val processingLimit: Int,
    val workerPercent: Double,
    val workerFee: Double,
    val photoUpdate: Long
) {

    constructor(entity: ProfileEntity) : this(
        id = entity.id,
        owner = entity.owner,
        cid = entity.cid,
        view = entity.view,
        name = entity.name,
        number = entity.number,
        rating = entity.rating,
        role = roleFrom(entity.role),
        phone = entity.phone,
        mail = entity.mail,
        address = entity.address,
        country = entity.country,
        region = entity.region,
        city = entity.city,
        lat = entity.lat,
        lng = entity.lng,
        regDate = entity.regDate,
        paid = entity.paid,
        balance = entity.balance,
        payDate = entity.payDate,
        income = entity.income,
        withdraw = entity.withdraw,
        expense = entity.expense,
        correction = entity.correction,
        balanceLimit = entity.balanceLimit,
        processingCount = entity.processingCount,
        processingLimit = entity.processingLimit,
        workerPercent = entity.workerPercent,
        workerFee = entity.workerFee,
        photoUpdate = entity.photoUpdate
    )

    /**
     * Putting photoUpdate in the query gives a new URL whenever that value changes, so a cache
     * keyed by URL gets a fresh key. Example: id "a1" and photoUpdate 7 give
     * "…/sys/a1/photo_big.png?7".
     */
    fun photoUrl(domain: String): String = "http://$domain.jobboard.example/sys/$id/photo_big.png?$photoUpdate"

    companion object {
        // Falls back to NONE for an out-of-range ordinal
        fun roleFrom(i: Int): Role = try {
            // Indexes by ordinal: 0 gives NONE and 1 gives WORKER, while 2 or -1 throw and land in
            // the catch.
            Role.values()[i]
        } catch (e: Exception) {
            Role.NONE
        }
    }

    /**
     * roleFrom maps stored integers by position here, so reordering or inserting constants changes
     * what stored values mean.
     */
    enum class Role {
        NONE,
        WORKER
    }
}
