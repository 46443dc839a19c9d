/*
 * Operations the drawer presenter calls to fill the header, footer and menu rows.
 */
package pro.task24worker.presentation.drawer

import pro.task24worker.presentation.base.BaseView

interface DrawerView : BaseView {

    fun init()

    fun setAvatar(avatar: String)

    fun setChecked(position: Int, checked: Boolean)

    fun setExitMenu()

    fun setFooterLastUpdate(lastUpdate: String)

    fun setFooterVersion(version: String)

    fun setHeaderBalance(balance: Double)

    fun setHeaderMail(mail: String)

    fun setHeaderName(name: String)

    fun setHelpMenu()

    fun setSelected(position: Int)

    fun setSettingsMenu()

    override fun showMessage(message: String)

    /**
     * Called without arguments, count and total default to -1; the presenter relies on this when
     * it first builds the rows.
     */
    fun updateCompleted(count: Int = -1, total: Int = -1)

    fun updateDistributing(count: Int = -1, total: Int = -1)

    fun updateProcessing(count: Int = -1, total: Int = -1)

    fun removeHelpMenu()
}
