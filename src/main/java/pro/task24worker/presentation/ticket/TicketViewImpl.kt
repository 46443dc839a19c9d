/*
 * Implements TicketView for the ticket details screen on top of BaseMapViewImpl, filling, showing
 * and hiding widgets found under the root view by id. No widget references are kept: each method
 * calls findViewById again, and most calls are null-safe, so a layout without a given id is
 * skipped. Sections come as block and header pairs that are shown or hidden separately, and the
 * toggle methods flip a block based on its current visibility. Several setters hide their view
 * when given an empty string. Dialogs and toasts use the root view's context, and showMap adds a
 * marker only once the inherited map is set.
 */
package pro.task24worker.presentation.ticket

import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.MarkerOptions

import java.util.Locale

import pro.task24worker.R
import pro.task24worker.data.local.model.Coordinates
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.presentation.base.BaseMapViewImpl
import pro.task24worker.utils.ext.dialog
import pro.task24worker.utils.ext.toast
import pro.task24worker.utils.ext.withCancelButton
import pro.task24worker.utils.ext.withOkButton

/**
 * savedInstanceState is passed to BaseMapViewImpl unchanged, and toolbarHelper is used only to
 * forward whether notes are available.
 */
class TicketViewImpl(
    private val view: View,
    private val toolbarHelper: ToolbarHelper,
    savedInstanceState: Bundle?
) : BaseMapViewImpl(view, savedInstanceState), TicketView {

    override fun hideActionButton() {
        view.findViewById<Button>(R.id.btnAction)?.visibility = View.GONE
    }

    override fun hideCalculation() {
        view.findViewById<View>(R.id.calculationBlock)?.visibility = View.GONE
    }

    override fun hideCalculationHeader() {
        view.findViewById<AppCompatEditText>(R.id.calculationHeader)?.visibility = View.GONE
    }

    override fun hideClient() {
        view.findViewById<View>(R.id.clientBlock)?.visibility = View.GONE
    }

    override fun hideClientHeader() {
        view.findViewById<AppCompatEditText>(R.id.clientHeader)?.visibility = View.GONE
    }

    override fun hideComment() {
        view.findViewById<TextView>(R.id.comment)?.visibility = View.GONE
    }

    override fun hideCommentHeader() {
        view.findViewById<AppCompatEditText>(R.id.commentHeader)?.visibility = View.GONE
    }

    override fun hideDescription() {
        view.findViewById<TextView>(R.id.description)?.visibility = View.GONE
    }

    override fun hideDescriptionHeader() {
        view.findViewById<AppCompatEditText>(R.id.descriptionHeader)?.visibility = View.GONE
    }

    /**
     * Undoes showLoading. The action button is re-enabled even while it is hidden, so a later
     * showActionButton shows it ready to click.
     */
    override fun hideLoading() {
        view.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        view.findViewById<Button>(R.id.btnAction)?.isEnabled = true
    }

    override fun hideMap() {
        view.findViewById<MapView>(R.id.mapView)?.visibility = View.GONE
    }

    override fun hideMore() {
        view.findViewById<TextView>(R.id.more)?.visibility = View.GONE
    }

    override fun hideMoreHeader() {
        view.findViewById<AppCompatEditText>(R.id.moreHeader)?.visibility = View.GONE
    }

    override fun hideNotes() {
        view.findViewById<TextView>(R.id.notes)?.visibility = View.GONE
    }

    override fun hideNotesHeader() {
        view.findViewById<AppCompatEditText>(R.id.notesHeader)?.visibility = View.GONE
    }

    /**
     * Turns off zoom buttons, pinch zoom, panning and the map toolbar, so the map is a fixed
     * preview that the user cannot move away from the marker.
     */
    override fun onMapReady(map: GoogleMap) {
        with(map) {
            uiSettings.apply {
                isZoomControlsEnabled = false
                isZoomGesturesEnabled = false
                isScrollGesturesEnabled = false
                isMapToolbarEnabled = false
            }

            // Consume marker clicks so nothing else reacts to them
            setOnMarkerClickListener { true }
        }
    }

    override fun setCalcSum(text: String) {
        view.findViewById<TextView>(R.id.calcSum)?.text = text
    }

    override fun setClientAddress(text: String) {
        // setText hides the value view on empty text, and setVisibilityByText hides the enclosing
        // row as well, so an empty address removes the whole line, label included. The four client
        // setters below follow the same pattern.
        setText(view.findViewById(R.id.clientAddress), text)
        view.findViewById<LinearLayout>(R.id.address).setVisibilityByText(text)
    }

    override fun setClientContact(text: String) {
        setText(view.findViewById(R.id.clientContact), text)
        view.findViewById<LinearLayout>(R.id.contact).setVisibilityByText(text)
    }

    override fun setClientMail(text: String) {
        setText(view.findViewById(R.id.clientMail), text)
        view.findViewById<LinearLayout>(R.id.mail).setVisibilityByText(text)
    }

    override fun setClientName(text: String) {
        setText(view.findViewById(R.id.clientName), text)
        view.findViewById<LinearLayout>(R.id.client).setVisibilityByText(text)
    }

    override fun setClientPhone(text: String) {
        setText(view.findViewById(R.id.phoneNumber), text)
        view.findViewById<LinearLayout>(R.id.phone).setVisibilityByText(text)
    }

    override fun setComment(text: String) {
        view.findViewById<TextView>(R.id.comment)?.text = text
    }

    /**
     * The single-argument Html.fromHtml is deprecated on newer APIs but is still the only overload
     * available below Android N, so the warning is suppressed here.
     */
    @Suppress("DEPRECATION")
    override fun setDescription(text: String) {
        // FROM_HTML_MODE_LEGACY exists only from API 24 (N). Older devices take the else branch.
        val fontText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }

        // Without LinkMovementMethod, anchors in the parsed HTML would render as links but would
        // not respond to taps.
        view.findViewById<TextView>(R.id.description)?.movementMethod = LinkMovementMethod.getInstance()
        // trim drops leading and trailing whitespace from the parsed text, such as the line breaks
        // that block tags like paragraphs can leave at the ends.
        view.findViewById<TextView>(R.id.description)?.text = fontText.trim()
    }

    override fun setMore(text: String) {
        view.findViewById<TextView>(R.id.more)?.text = text
    }

    override fun setNonCash(value: Boolean) {
        // Shows the non-cash row for true and removes it from layout for false. GONE also frees
        // the space the row would take up.
        view.findViewById<LinearLayout>(R.id.nonCash)?.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun setNotes(text: String) {
        view.findViewById<TextView>(R.id.notes)?.text = text
    }

    override fun setNotesAvailable(isAvailable: Boolean) {
        toolbarHelper.setNotesAvailable(isAvailable)
    }

    override fun setProfitSum(text: String) {
        view.findViewById<TextView>(R.id.profitSum)?.text = text
    }

    override fun setState(state: Ticket.State) {
        // state.color() and state.stringResource() are used as a color resource id and a string
        // resource id, which are resolved through the private getColor and getString helpers.
        val color = getColor(state.color())
        val stateName = getString(state.stringResource())
        // SRC_IN keeps the background's shape and alpha but replaces its pixels with the state
        // color. The filter is set on the Drawable itself, so it stays until another setState call
        // replaces it.
        view.findViewById<LinearLayout>(R.id.sumWrapper)?.background?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        // Locale.ROOT makes the uppercasing independent of the device language, so letters such as
        // "i" do not take locale-specific forms.
        view.findViewById<TextView>(R.id.state)?.text = stateName.uppercase(Locale.ROOT)
    }

    override fun setSupplySum(text: String) {
        view.findViewById<TextView>(R.id.supplySum)?.text = text
    }

    override fun setTitle(ticket: Ticket) {
        // Completed, verified and cancelled tickets share one title. Every other state, apart from
        // distributing and processing, gets the generic title.
        val title = when (ticket.state) {
            Ticket.State.DISTRIBUTING -> R.string.Task_Title_Ticket_Distributing
            Ticket.State.PROCESSING -> R.string.Task_Title_Ticket_Processing
            Ticket.State.COMPLETED, Ticket.State.VERIFIED, Ticket.State.CANCELLED -> R.string.Task_Title_Ticket_Completed
            else -> R.string.Task_Title_Ticket_None
        }

        // ticket.number is passed as the format argument of the chosen title string. For example,
        // if the title resource contains a placeholder, ticket 42 appears in the toolbar with 42
        // substituted.
        view.findViewById<Toolbar>(R.id.toolbar)?.title = getString(title, ticket.number)
    }

    override fun setTotalSum(text: String) {
        view.findViewById<TextView>(R.id.totalSum)?.text = text
    }

    override fun setWorkerSum(text: String) {
        view.findViewById<TextView>(R.id.workerSum)?.text = text
    }

    override fun showAcceptDate(text: String) {
        // An empty date removes the line instead of showing the label with nothing after it.
        if (text.isEmpty()) {
            view.findViewById<TextView>(R.id.acceptDate)?.visibility = View.GONE
        } else {
            // The raw date text is inserted into the localized label resource rather than shown on
            // its own.
            val acceptDateText = getString(R.string.Task_Ticket_Date_AcceptDate, text)
            view.findViewById<TextView>(R.id.acceptDate)?.text = acceptDateText
            view.findViewById<TextView>(R.id.acceptDate)?.visibility = View.VISIBLE
        }
    }

    /**
     * Button text is set only for DISTRIBUTING (accept) and PROCESSING (complete). For any other
     * state, the button keeps whatever text it last had.
     */
    override fun showActionButton(ticket: Ticket, action: (Ticket) -> Unit) {
        view.findViewById<Button>(R.id.btnAction)?.visibility = View.VISIBLE

        if (ticket.state == Ticket.State.DISTRIBUTING) {
            view.findViewById<Button>(R.id.btnAction)?.setText(R.string.Task_Button_Accept)
        }

        if (ticket.state == Ticket.State.PROCESSING) {
            view.findViewById<Button>(R.id.btnAction)?.setText(R.string.Task_Button_Complete)
        }

        // Each call replaces the previous listener, and the lambda captures this ticket, so a
        // click always reports the ticket from the most recent call.
        view.findViewById<Button>(R.id.btnAction)?.setOnClickListener { action(ticket) }
    }

    override fun showCalculation() {
        view.findViewById<View>(R.id.calculationBlock)?.visibility = View.VISIBLE
    }

    override fun showCalculationHeader() {
        view.findViewById<AppCompatEditText>(R.id.calculationHeader)?.visibility = View.VISIBLE
    }

    override fun showCategory(text: String) {
        setText(view.findViewById(R.id.category), text)
    }

    override fun showClient() {
        view.findViewById<View>(R.id.clientBlock)?.visibility = View.VISIBLE
    }

    override fun showClientHeader() {
        view.findViewById<AppCompatEditText>(R.id.clientHeader)?.visibility = View.VISIBLE
    }

    override fun showComment() {
        view.findViewById<TextView>(R.id.comment)?.visibility = View.VISIBLE
    }

    override fun showCommentHeader() {
        view.findViewById<AppCompatEditText>(R.id.commentHeader)?.visibility = View.VISIBLE
    }

    override fun showCompleteDialog(onOptionChanged: (Int) -> Unit, onPositive: () -> Unit) {
        // Option 0 (done) starts out checked, and onOptionChanged fires only when the user taps an
        // option. A caller that never sees a callback should therefore treat the choice as 0.
        // Tapping cancel reports 1.
        view.context.dialog()
            .setTitle(R.string.Task_Tickets_Dialog_CompleteTicket)
            .setSingleChoiceItems(
                arrayOf<CharSequence>(
                    getString(R.string.Task_Tickets_Dialog_CompleteTicket_Done),
                    getString(R.string.Task_Tickets_Dialog_CompleteTicket_Cancel),
                ),
                0
            ) { _, i ->
                onOptionChanged.invoke(i)
            }
            .withOkButton(onPositive)
            .withCancelButton()
            .show()
    }

    /**
     * showDate and showPlanDate write to the same mainDate view and differ only in text color
     * (black here, accent for the plan date), so whichever is called last wins.
     */
    override fun showDate(text: String) {
        view.findViewById<TextView>(R.id.mainDate)?.text = text
        view.findViewById<TextView>(R.id.mainDate)?.setTextColor(getColor(R.color.black))
    }

    override fun showDescription() {
        view.findViewById<TextView>(R.id.description)?.visibility = View.VISIBLE
    }

    override fun showDescriptionHeader() {
        view.findViewById<AppCompatEditText>(R.id.descriptionHeader)?.visibility = View.VISIBLE
    }

    override fun showError(message: String, action: () -> Unit) {
        view.context.dialog()
            .setTitle(R.string.Task_Error_Title)
            .setMessage(message)
            .withOkButton(action)
            .show()
    }

    override fun showGoogleMapError() {
        view.context.toast(R.string.Task_Ticket_GoogleMapError_Message)
    }

    override fun showLoading() {
        view.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
        // Disabling the action button while loading prevents repeated taps from starting the
        // action again. hideLoading re-enables it.
        view.findViewById<Button>(R.id.btnAction)?.isEnabled = false
    }

    /**
     * The map view and the map and route buttons become visible even if the map is not ready yet.
     */
    override fun showMap(coordinates: Coordinates) {
        view.findViewById<MapView>(R.id.mapView)?.visibility = View.VISIBLE

        view.findViewById<AppCompatImageButton>(R.id.map)?.visibility = View.VISIBLE
        view.findViewById<AppCompatImageButton>(R.id.route)?.visibility = View.VISIBLE

        val markerOptions = MarkerOptions().position(coordinates.toLatLng())
        // If map is still null, no marker is added and the camera is not moved, so a call made
        // before the map is ready has only the visibility effects above.
        map?.let {
            it.addMarker(markerOptions)
            centerOn(coordinates, 16f)
        }
    }

    override fun showMessage(message: String) {
        view.context.toast(message)
    }

    override fun showMore() {
        view.findViewById<TextView>(R.id.more)?.visibility = View.VISIBLE
    }

    override fun showMoreHeader() {
        view.findViewById<AppCompatEditText>(R.id.moreHeader)?.visibility = View.VISIBLE
    }

    override fun showNotes() {
        view.findViewById<TextView>(R.id.notes)?.visibility = View.VISIBLE
    }

    override fun showNotesHeader() {
        view.findViewById<AppCompatEditText>(R.id.notesHeader)?.visibility = View.VISIBLE
    }

    override fun showPlanDate(text: String) {
        view.findViewById<TextView>(R.id.mainDate)?.text = text
        view.findViewById<TextView>(R.id.mainDate)?.setTextColor(getColor(R.color.colorAccent))
    }

    override fun showPriority(priority: Ticket.Priority) {
        when (priority) {
            // Only WAIT and HIGH show an icon (snowflake and fire). NORMAL hides the image, so
            // switching a ticket back to normal clears any earlier icon.
            Ticket.Priority.NORMAL -> view.findViewById<AppCompatImageView>(R.id.imgPriority).visibility = View.GONE
            Ticket.Priority.WAIT -> view.findViewById<AppCompatImageView>(R.id.imgPriority).apply {
                setImageResource(R.drawable.ic_snowflake)
                visibility = View.VISIBLE
            }
            Ticket.Priority.HIGH -> view.findViewById<AppCompatImageView>(R.id.imgPriority).apply {
                setImageResource(R.drawable.ic_fire)
                visibility = View.VISIBLE
            }
        }
    }

    override fun showProfit(text: String) {

    }

    override fun showRegDate(text: String) {
        // Same rule as showAcceptDate: empty text hides the line, and otherwise the date is
        // wrapped in its label resource.
        if (text.isEmpty()) {
            view.findViewById<TextView>(R.id.regDate)?.visibility = View.GONE
        } else {
            val regDateText = getString(R.string.Task_Ticket_Date_RegDate, text)
            view.findViewById<TextView>(R.id.regDate)?.text = regDateText
            view.findViewById<TextView>(R.id.regDate)?.visibility = View.VISIBLE
        }
    }

    override fun showSubject(text: String) {
        setText(view.findViewById(R.id.subject), text)
    }

    override fun showSum(text: String) {
        view.findViewById<TextView>(R.id.sum)?.text = text
    }

    override fun showTicketAcceptedMessage() {
        view.context.toast(R.string.Task_Ticket_Accept_Message)
    }

    override fun showTicketNotFoundMessage() {
        view.context.toast(R.string.Task_Error_TicketNotFound)
    }

    override fun toggleCalculation() {
        // If calculationBlock is missing, the safe call yields null, which is not VISIBLE, so
        // showCalculation runs and its own safe call does nothing. The other toggles behave the
        // same way.
        if (view.findViewById<View>(R.id.calculationBlock)?.visibility == View.VISIBLE)
            hideCalculation() else showCalculation()
    }

    override fun toggleClient() {
        if (view.findViewById<View>(R.id.clientBlock)?.visibility == View.VISIBLE)
            hideClient() else showClient()
    }

    override fun toggleComment() {
        if (view.findViewById<TextView>(R.id.comment)?.visibility == View.VISIBLE)
            hideComment() else showComment()
    }

    override fun toggleDescription() {
        if (view.findViewById<TextView>(R.id.description)?.visibility == View.VISIBLE)
            hideDescription() else showDescription()
    }

    override fun toggleMore() {
        if (view.findViewById<TextView>(R.id.more)?.visibility == View.VISIBLE)
            hideMore() else showMore()
    }

    override fun toggleNotes() {
        if (view.findViewById<TextView>(R.id.notes)?.visibility == View.VISIBLE)
            hideNotes() else showNotes()
    }

    /**
     * ContextCompat.getColor resolves the color against the context's theme on newer APIs and uses
     * the older lookup on earlier ones.
     */
    private fun getColor(@ColorRes id: Int) = ContextCompat.getColor(view.context, id)

    /**
     * The varargs are spread into Context.getString, so ids without placeholders can be called
     * with no arguments and formatted ids receive their values in order.
     */
    private fun getString(@StringRes id: Int, vararg args: Any) = view.context.getString(id, *args)

    // Shows the text, or hides the view when the text is empty
    private fun setText(textView: TextView?, value: String) {
        if (value.isEmpty()) textView?.visibility = View.GONE
        else {
            textView?.text = value
            textView?.visibility = View.VISIBLE
        }
    }

    /**
     * The receiver is nullable, so callers can chain it directly on findViewById without a safe
     * call, and an absent view is ignored.
     */
    private fun View?.setVisibilityByText(value: String) {
        if (value.isEmpty()) this?.visibility = View.GONE
        else this?.visibility = View.VISIBLE
    }
}
