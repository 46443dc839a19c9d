/*
 * Loads one ticket by its id, marks it as read, and fills the ticket screen section by section
 * according to the ticket's state. handleTicket stores the loaded ticket in currentTicket, and the
 * click handlers, map navigation and the complete/cancel dialog all read it from there. State
 * decides what the single action button does: accept while distributing, complete or cancel while
 * processing. Child screens for completion, cancelling and notes are opened for a result, and
 * handleResult routes each request code back here to either close the screen or reload the data.
 */
package pro.task24worker.presentation.ticket

import android.app.Activity

import pro.task24worker.data.local.model.Coordinates
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.navigation.TaskRouter
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.presentation.base.ErrorHandler
import pro.task24worker.utils.ext.amount
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.ext.toViewDateString
import pro.task24worker.utils.phone.PhoneHandler
import pro.task24worker.utils.rx.SchedulerProvider

import timber.log.Timber

/**
 * ticketId is fixed for the presenter's lifetime; after a ticket is accepted, a new
 * TicketInfoScreen replaces this one instead of the data being reloaded in place.
 */
class TicketInfoPresenterImpl(private val interactor: TicketInfoInteractor,
                              private val router: TaskRouter,
                              private val schedulerProvider: SchedulerProvider,
                              private val ticketId: String,
                              private val phoneHandler: PhoneHandler,
                              errorHandler: ErrorHandler)
    : BasePresenterImpl<TicketView>(errorHandler), TicketInfoPresenter
{
    // Set only in handleTicket, so onNotesPressed, onPhonePressed, the map handlers and the
    // completion dialog throw if used before the first successful load.
    private lateinit var currentTicket: Ticket
    // 0 - complete the ticket, 1 - cancel it
    private var completeOption = 0

    private fun getData() {
        // The source can succeed, fail or complete empty, so loading is hidden on each of those
        // three paths. This runs on attach and again after notes are sent successfully.
        disposables.plusAssign(interactor.markAsReadAndReturn(ticketId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { view?.showLoading() }
                .doOnSuccess { view?.hideLoading() }
                .doOnComplete { view?.hideLoading() }
                .doOnError { view?.hideLoading() }
                .subscribe(
                        { handleTicket(it) },
                        { err -> onError(err, view) },
                        // completes without a value when the ticket does not exist
                        { view?.showTicketNotFoundMessage() }
                ))
    }

    private fun acceptTicket(ticketId: String) {
        // On success the stream emits a message string rather than a ticket: empty means accepted,
        // anything else is shown to the user. Loading is hidden only on error, because success
        // replaces the whole screen.
        disposables.plusAssign(interactor.acceptTicket(ticketId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { view?.showLoading() }
                .doOnError { view?.hideLoading() }
                .subscribe(
                        { errMsg -> onTicketAccepted(ticketId, errMsg) },
                        { err -> onError(err, view) }
                ))
    }

    private fun completeTicket() {
        // Reset before each dialog so that confirming without picking an option completes the
        // ticket rather than reusing the previous choice.
        completeOption = 0
        view?.showCompleteDialog(
                { option -> completeOption = option },
                { navigateToCompletionByOption() }
        )
    }

    private fun handleTicket(ticket: Ticket) {
        // Stored before anything is rendered, because the buttons and section helpers below hand
        // out callbacks that read currentTicket later.
        currentTicket = ticket

        view?.setTitle(ticket)
        // Notes can only be added while the ticket is being processed.
        view?.setNotesAvailable(ticket.state == Ticket.State.PROCESSING)
        view?.showCategory(ticket.category)
        view?.showSubject(ticket.subject)
        view?.showPriority(ticket.priority)
        view?.setState(ticket.state)
        view?.setNonCash(ticket.nonCash)

        // Each helper shows or hides one section, so a reload fully redraws the screen from the
        // new ticket.
        ticket.setDateByState()
        ticket.setSumByState()
        ticket.showCalculationIfNeeded()
        ticket.showNotesIfNeeded()
        ticket.showCommentIfNeeded()
        ticket.showDescriptionIfNeeded()
        ticket.showClientIfNeeded()
        ticket.showMoreIfNeeded()
        ticket.setActionButton()
    }

    private fun navigateToCompletionByOption() {
        // Any value other than 0 or 1 does nothing.
        when (completeOption) {
            0 -> router.navigateForResult(CompleteTicketScreen(currentTicket.id), ARG_RESULT_TICKET_COMPLETION)
            1 -> router.navigateForResult(CancelTicketScreen(currentTicket.id), ARG_RESULT_TICKET_CANCELLING)
        }
    }

    private fun navigateToGoogleMap(shouldShowRout: Boolean) {
        // Any exception from opening the map screen is logged and reported to the user instead of
        // crashing the screen.
        try {
            router.navigateTo(GoogleMapScreen(currentTicket.lat, currentTicket.lng, shouldShowRout))
        } catch (e: Exception) {
            Timber.e(e)
            view?.showGoogleMapError()
        }
    }

    private fun onNotesSent(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            getData()
        }
    }

    private fun onTicketAccepted(ticketId: String, errMsg: String) {
        if (errMsg.isEmpty()) {
            view?.showTicketAcceptedMessage()
        } else {
            view?.showMessage(errMsg)
        }

        // Replaced whether or not the accept call returned a message, so the screen always
        // reflects the server's current state.
        router.replaceScreen(TicketInfoScreen(ticketId))
    }

    private fun onTicketCancelled(resultCode: Int) {
        // Only an OK result closes this screen; any other result leaves the ticket shown as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            router.exit()
        }
    }

    private fun onTicketCompleted(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            router.exit()
        }
    }

    private fun Ticket.setAcceptButton() {
        view?.showActionButton(this) { acceptTicket(it.id) }
    }

    private fun Ticket.setActionButton() {
        // Only DISTRIBUTING and PROCESSING get an action button; every other state hides it.
        when (state) {
            Ticket.State.DISTRIBUTING -> this.setAcceptButton()
            Ticket.State.PROCESSING -> this.setCompleteButton()
            else -> view?.hideActionButton()
        }
    }

    private fun Ticket.setCompleteButton() {
        view?.showActionButton(this) { completeTicket() }
    }

    // A zero timestamp means the date is unset. For example, a non-distributing ticket with
    // endDate 0 and planDate greater than 0 shows the plan date, and with both at 0 it falls back
    // to date.
    private fun Ticket.setDateByState() {
        if (state == Ticket.State.DISTRIBUTING) {
            view?.showDate(date.toViewDateString())
        } else {
            when {
                endDate > 0L -> { view?.showDate(endDate.toViewDateString()) }
                planDate > 0L -> { view?.showPlanDate(planDate.toViewDateString()) }
                else -> { view?.showDate(date.toViewDateString()) }
            }

            if (acceptDate > 0L) {
                view?.showAcceptDate(acceptDate.toViewDateString())
            }
        }

        if (regDate > 0L) {
            view?.showRegDate(regDate.toViewDateString())
        }
    }

    private fun Ticket.setSumByState() {
        view?.setState(state)
        // Completed tickets show what the worker received; all other states show the planned sum.
        view?.showSum((if (state == Ticket.State.COMPLETED) workerSum else planSum).amount())
    }

    private fun Ticket.showCalculation() {
        view?.showCalculationHeader()
        // Gross sum is shown as an addition; the deductions below get a minus sign only when
        // positive. For example, supplySum 150 shows as minus amount of 150, while 0 shows as
        // plain 0.
        view?.setCalcSum("+${sum.amount()}")

        when (supplySum > 0) {
            true -> view?.setSupplySum("-${supplySum.amount() }")
            false -> view?.setSupplySum(supplySum.amount())
        }

        view?.setTotalSum(total.amount())

        when (profitSum > 0) {
            true -> view?.setProfitSum("-${profitSum.amount() }")
            false -> view?.setProfitSum(profitSum.amount())
        }

        view?.setWorkerSum(workerSum.amount())

        view?.showCalculation()
    }

    private fun Ticket.showCalculationIfNeeded() {
        when (state) {
            // The breakdown is shown only once a ticket is verified or completed.
            Ticket.State.VERIFIED, Ticket.State.COMPLETED -> showCalculation()
            else -> view?.hideCalculationHeader()
        }
    }

    private fun Ticket.showClientIfNeeded() {
        when (isNeedToShowClient()) {
            true -> {
                view?.showClientHeader()
                view?.setClientName(clientName)
                view?.setClientPhone(clientPhone)
                // With an empty address the map is hidden even if lat and lng are set.
                if (clientAddress.isEmpty()) {
                    view?.hideMap()
                } else {
                    view?.showMap(Coordinates(lat, lng))
                }
                view?.setClientAddress(clientAddress)
                view?.setClientMail(clientMail)
                view?.setClientContact(clientContact)
                view?.showClient()
            }
            false -> {
                view?.hideClientHeader()
                view?.hideClient()
            }
        }
    }

    private fun Ticket.showCommentIfNeeded() {
        when (comment.isEmpty()) {
            true -> {
                view?.hideCommentHeader()
                view?.hideComment()
            }
            false -> {
                view?.showCommentHeader()
                view?.setComment(comment)
                view?.showComment()
            }
        }
    }

    private fun Ticket.showDescriptionIfNeeded() {
        when (description.isEmpty()) {
            true -> {
                view?.hideDescriptionHeader()
                view?.hideDescription()
            }
            false -> {
                view?.showDescriptionHeader()
                view?.setDescription(description)
                view?.showDescription()
            }
        }
    }

    private fun Ticket.showMoreIfNeeded() {
        when (clientInfo.isEmpty()) {
            true -> {
                view?.hideMoreHeader()
                view?.hideMore()
            }
            else -> {
                view?.showMoreHeader()
                view?.setMore(clientInfo)
                view?.showMore()
            }
        }
    }

    private fun Ticket.showNotes() {
        when (workerNote.isEmpty()) {
            true -> {
                view?.hideNotesHeader()
                view?.hideNotes()
            }
            else -> {
                view?.showNotesHeader()
                view?.setNotes(workerNote)
                view?.showNotes()
            }
        }
    }

    private fun Ticket.showNotesIfNeeded() {
        // Distributing tickets only hide the notes header here; other states let showNotes hide
        // both the header and the body when workerNote is empty.
        when (state) {
            Ticket.State.DISTRIBUTING -> view?.hideNotesHeader()
            else -> showNotes()
        }
    }

    override fun handleResult(requestCode: Int, resultCode: Int) {
        // Request codes not listed here are ignored.
        when (requestCode) {
            ARG_RESULT_TICKET_COMPLETION -> onTicketCompleted(resultCode)
            ARG_RESULT_TICKET_CANCELLING -> onTicketCancelled(resultCode)
            ARG_RESULT_NOTE_SENDING -> onNotesSent(resultCode)
        }
    }

    override fun onAttach(view: TicketView) {
        super.onAttach(view)
        // initMap runs before getData so the map is ready by the time handleTicket may call
        // showMap.
        view.onCreate()
        view.initMap()
        getData()
    }

    override fun onCalculationPressed() {
        view?.toggleCalculation()
    }

    override fun onClientPressed() {
        view?.toggleClient()
    }

    override fun onCommentPressed() {
        view?.toggleComment()
    }

    override fun onDescriptionPressed() {
        view?.toggleDescription()
    }

    override fun onDetach() {
        // Runs before super.onDetach, while the view is still reachable through view, and the
        // phone handler is released on every detach.
        view?.onDestroy()
        phoneHandler.release()
        super.onDetach()
    }

    override fun onLowMemory() {
        view?.onLowMemory()
    }

    override fun onMapPressed() {
        navigateToGoogleMap(false)
    }

    override fun onMorePressed() {
        view?.toggleMore()
    }

    override fun onMyNotesPressed() {
        view?.toggleNotes()
    }

    override fun onNotesPressed() {
        // The result comes back through handleResult and, if OK, triggers a reload so new notes
        // appear.
        router.navigateForResult(TicketNotesScreen(currentTicket.id), ARG_RESULT_NOTE_SENDING)
    }

    override fun onPause() {
        view?.onPause()
    }

    override fun onPhonePressed() {
        // Dials the phone number of the last loaded ticket, not a freshly fetched one.
        phoneHandler.call(currentTicket.clientPhone)
    }

    override fun onResume() {
        view?.onResume()
    }

    override fun onRoutePressed() {
        navigateToGoogleMap(true)
    }

    override fun onStop() {
        view?.onStop()
    }

    companion object {
        /**
         * The three codes must stay distinct, because handleResult tells the child screens apart
         * only by these values.
         */
        private const val ARG_RESULT_TICKET_CANCELLING = 10001
        private const val ARG_RESULT_TICKET_COMPLETION = 10002
        private const val ARG_RESULT_NOTE_SENDING = 10003
    }

}
