/*
 * Cancels a ticket. Callbacks from the view fill in the reason type, reason text and rating, and
 * the send action checks them before it calls the interactor. The request runs on the io scheduler
 * and its result is delivered on the ui scheduler. Loading is shown when the request is subscribed
 * and hidden if it fails. A success either shows a message or uses the default success text, and
 * then the screen finishes with RESULT_OK. The rating is shown, checked and sent only when the
 * reason type is 2.
 */
package pro.task24worker.presentation.ticket.cancel

import android.app.Activity
import pro.task24worker.navigation.TaskRouter
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.presentation.base.ErrorHandler
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.rx.SchedulerProvider

class CancelPresenterImpl(private val interactor: CancelInteractor,
                          private val schedulerProvider: SchedulerProvider,
                          private val ticketId: String,
                          private val router: TaskRouter,
                          errorHandler: ErrorHandler):
        BasePresenterImpl<CancelView>(errorHandler), CancelPresenter{

    /**
     * Stays empty until the view reports input, so sending straight away fails the text check.
     */
    private var reasonText = ""
    /**
     * A value of 0 means no reason type has been chosen yet; isValid rejects it.
     */
    private var reasonType = 0
    private var currentRating = 0f

    private fun cancel(){
        if (!isValid())
            return

        // The rating goes only with reason type 2. For example, type 1 with a stored rating of 4.0
        // sends null.
        val rating = if (reasonType == 2) currentRating else null
        disposables += interactor.cancelTicket(
                                    ticketId,
                                    reasonType,
                                    reasonText,
                                    rating
                                )
                                .subscribeOn(schedulerProvider.io())
                                .observeOn(schedulerProvider.ui())
                                .doOnSubscribe { view?.showLoading() }
                                .doOnError { view?.hideLoading() }
                                .subscribe({
                                    // A null or empty reply means the server gave no message of
                                    // its own, so the default success text is shown.
                                    if (it.isNullOrEmpty())
                                        view?.showSuccessMessage()
                                    else
                                        view?.showMessage(it)
                                    // The screen finishes after a success whether a custom or the
                                    // default message was shown.
                                    router.finishWithResult(Activity.RESULT_OK)
                                }, {
                                    // doOnError has already hidden the loading state before the
                                    // error reaches onError.
                                    onError(it, view)
                                })
    }

    private fun isValid(): Boolean{
        if (reasonType == 0) {
            view?.showNoTypeMessage()
            return false
        }

        if (reasonText.isEmpty()) {
            view?.showNoTextMessage()
            return false
        }

        // Only reason type 2 needs a rating, and it must be at least 1. A rating of 0.5 is
        // rejected.
        if (reasonType == 2 && currentRating < 1.0f) {
            view?.showNoRatingMessage()
            return false
        }

        return true
    }

    override fun onAttach(view: CancelView) {
        super.onAttach(view)
        // reasonType starts at 0, so the rating bar begins hidden until type 2 is chosen.
        view.hideRatingBar()
    }

    override fun onCancelPressed() {
        router.exit()
    }


    override fun onRatingChanged(currentRating: Float) {
       this.currentRating = currentRating
    }

    override fun onReasonInput(reason: String) {
        this.reasonText = reason
    }

    override fun onReasonType(reasonType: Int) {
        // If the user moves away from type 2, the stored rating is kept but not sent, because
        // cancel passes null for it.
        this.reasonType = reasonType

        if (reasonType == 2)
            view?.showRatingBar()
        else
            view?.hideRatingBar()
    }

    override fun onSendPressed() {
        cancel()
    }

}
