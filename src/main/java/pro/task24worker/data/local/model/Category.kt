/*
 * Category data: id, name, icon URL, two counts and a mutable filtered flag.
 */
package pro.task24worker.data.local.model

data class Category(
  val id: String,
  val name: String,
  val iconUrl: String,
  val totalCount: Int = 0,
  val newCount: Int = 0,
  var isFiltered: Boolean = false
)
