/*
 * Gson maps a version-check reply into version and minversion strings, both nullable.
 */
package pro.task24worker.data.remote.model.result

import com.google.gson.annotations.SerializedName

data class SoftCheckResult(

	@SerializedName("version")
	val version: String?,

	@SerializedName("minversion")
	val minVersion: String?
)
