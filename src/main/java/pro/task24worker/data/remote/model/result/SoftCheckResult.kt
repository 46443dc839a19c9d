package pro.task24worker.data.remote.model.result

import c6.b_2

/**
 * Both versions stay as raw nullable strings; nothing here parses or compares them.
 */
data class SoftCheckResult(

	@b_2("version")
	val version: String?,

	@b_2("minversion")
	val minVersion: String?
)
