/*
 * Drawer row data: id, title, counts defaulting to -1, and a drawable icon resource defaulting to
 * 0.
 */
package pro.task24worker.data.local.model

import androidx.annotation.DrawableRes

data class DrawerItem(
  val id: Int,
  val title: String,
  val count: Int = -1,
  val countNew: Int = -1,
  @DrawableRes val iconResId: Int = 0
)
