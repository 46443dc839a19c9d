/*
 * Holds one domain string; with no SerializedName, the JSON key must be domain.
 */
package pro.task24worker.data.remote.model.result

data class PinCheckResult(
        val domain: String
)
