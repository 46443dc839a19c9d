/*
 * Completes a ticket. The view sends field text by index, onInput stores it as amount, sum, supply
 * or comment, and rating changes are stored as they arrive. On send, complete checks the values
 * and then calls the interactor's completeTicket. The request runs on the io scheduler and its
 * result is handled on the ui scheduler. A success shows either the server's message or the
 * default success text, then finishes with RESULT_OK. A failure hides loading and goes to onError.
 */
package pro.task24worker.presentation.ticket.complete

import android.app.Activity
import pro.task24worker.navigation.TaskRouter
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.presentation.base.ErrorHandler
import pro.task24worker.utils.ext.double
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.rx.SchedulerProvider

class CompletePresenterImpl(private val interactor: CompleteInteractor,
                            private val schedulerProvider: SchedulerProvider,
                            private val ticketId: String,
                            private val router: TaskRouter,
                            errorHandler: ErrorHandler
    ): BasePresenterImpl<CompleteView>(errorHandler), CompletePresenter {

    /**
     * Starts at 0, which fails the rating check until the user sets at least 1.
     */
    private var currentRating = 0f
    private var sum = 0.0
    private var amount = 0.0
    private var supply = 0.0
    private var comment = ""

    private fun complete(){
        if (!isValid())
            return

        // The arguments go in the order amount, sum, supply, which differs from the field index
        // order used in onInput.
        disposables += interactor.completeTicket(
                                    ticketId,
                                    amount,
                                    sum,
                                    supply,
                                    currentRating,
                                    comment
                                )
                                .subscribeOn(schedulerProvider.io())
                                .observeOn(schedulerProvider.ui())
                                .doOnSubscribe { view?.showLoading() }
                                .doOnError { view?.hideLoading() }
                                .subscribe({
                                    // A null or empty reply leads to the default success text; any
                                    // other text is shown as returned.
                                    if (it.isNullOrEmpty())
                                        view?.showSendingSuccessMessage()
                                    else
                                        view?.showMessage(it)
                                    // The screen finishes after any success, whichever message was
                                    // shown.
                                    router.finishWithResult(Activity.RESULT_OK)
                                }, {
                                    // By this point doOnError has already hidden the loading
                                    // state.
                                    onError(it, view)
                                })
    }

    private fun isValid(): Boolean{
        // Checks run in order: amount, sum, comment, then a rating of at least 1. Supply may stay
        // 0.0.
        if (amount == 0.0){
            view?.showNoAmountMessage()
            return false
        }

        if (sum == 0.0){
            view?.showNoSumMessage()
            return false
        }

        if (comment.isEmpty()){
            view?.showNoCommentMessage()
            return false
        }

        if (currentRating < 1.0f){
            view?.showNoRatingMessage()
            return false
        }

        return true
    }

    override fun onCancelPressed() {
        router.exit()
    }

    override fun onInput(field: Int, text: String) {
        with(text) {
            when (field) {
                // Field indexes follow CompleteActivity's text watchers. The when has no else
                // branch, so any other index is ignored.
                0 -> amount = this.double()
                1 -> sum = this.double()
                2 -> supply = this.double()
                // The comment is stored as typed, so text made only of spaces still passes the
                // isEmpty check.
                3 -> comment = this
            }
        }
    }

    override fun onRatingChanged(currentRating: Float) {
        this.currentRating = currentRating
    }

    override fun onSendPressed() {
        complete()
    }

}
