/*
 * Routes one stored callback to a fixed static helper chosen by an integer, so a single class can
 * work both as a mapping step through apply and as a value consumer through accept. The selector
 * and callback are set at construction and never change. Each call passes the callback and the
 * incoming value to the helper for that selector and does nothing else. The two switches number
 * their helpers separately, so selector 3 runs TaskTree.testNeedsClear through apply but
 * TicketInfoPresenterImpl.getDataStep5 through accept.
 */
package pro.task24worker.presentation.settings;

import pro.task24worker.presentation.ticket.TicketInfoPresenterImpl;
import pro.task24worker.presentation.ticket.cancel.CancelPresenterImpl;
import pro.task24worker.presentation.ticket.complete.CompletePresenterImpl;
import pro.task24worker.presentation.ticket.notes.NotesPresenterImpl;
import pro.task24worker.service.fcm.MessagingInteractor;
import pro.task24worker.service.fcm.MessagingService;
import pro.task24worker.service.task.TaskServiceInteractorImpl;
import pro.task24worker.service.task.TaskServicePresenterImpl;
import pro.task24worker.service.task.handler.ExchangeHandlerImpl;
import pro.task24worker.utils.ext.ExtResponseKt;
import pro.task24worker.utils.image.ImageHelperImpl;
import pro.task24worker.utils.log.TaskTree;
import pro.task24worker.utils.notification.PushHandlerImpl;

import reactive.Consumer;
import reactive.Function;
import functions.Function1;

// Shared mapper/consumer body; selector picks the target callback per call site.
public final class DispatchAdapter implements Function, Consumer {

    /**
     * Picks the helper to forward to, and its meaning depends on whether apply or accept is
     * called; a value with no matching case goes to that switch's default branch.
     */
    public final int selector;
    /**
     * Passed unchanged as the first argument to whichever helper the selector picks; this class
     * never invokes it itself.
     */
    public final Function1 callback;

    public DispatchAdapter(Function1 callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public Object apply(Object value) {
        // Cases 0 to 7 each name a mapper, and selector 8 or above, or any negative value, reaches
        // the default; for example, selector 8 maps through PushHandlerImpl.applyGetCategory.
        switch (selector) {
            case 0:
                return ExtResponseKt.applyExtractData(callback, value);
            case 1:
                return ImageHelperImpl.mapImageSource(callback, value);
            case 2:
                return ImageHelperImpl.mapImageResult(callback, value);
            case 3:
                return TaskTree.testNeedsClear(callback, value);
            case 4:
                return PushHandlerImpl.applyIsCategoryFiltered(callback, value);
            case 5:
                return PushHandlerImpl.applyToTicket(callback, value);
            case 6:
                return PushHandlerImpl.applyGetProfileCoordinates(callback, value);
            case 7:
                return PushHandlerImpl.applyShowDeleteSingle(callback, value);
            default:
                return PushHandlerImpl.applyGetCategory(callback, value);
        }
    }

    @Override
    public void accept(Object value) {
        // Cases 0 to 15 name sixteen handlers, and the default is a seventeenth, so selector 16,
        // any larger value, or any negative value runs ExchangeHandlerImpl.acceptExchangeTwo.
        switch (selector) {
            case 0:
                SettingsPresenterImpl.invokeStartTimeHandler(callback, value);
                // Each case returns as soon as its handler finishes, so a value is never also
                // passed to the handler in the next case.
                return;
            case 1:
                TicketInfoPresenterImpl.acceptTicketStep8(callback, value);
                return;
            case 2:
                TicketInfoPresenterImpl.getDataStep1(callback, value);
                return;
            case 3:
                TicketInfoPresenterImpl.getDataStep5(callback, value);
                return;
            case 4:
                CancelPresenterImpl.invokeCancelHandler3(callback, value);
                return;
            case 5:
                CompletePresenterImpl.invokeCompleteHandler0(callback, value);
                return;
            case 6:
                NotesPresenterImpl.acceptEnableReminder(callback, value);
                return;
            case 7:
                NotesPresenterImpl.acceptGetTicket(callback, value);
                return;
            case 8:
                NotesPresenterImpl.acceptUpdateError(callback, value);
                return;
            case 9:
                MessagingInteractor.consumeNewToken(callback, value);
                return;
            case 10:
                MessagingService.forwardToToken(callback, value);
                return;
            case 11:
                TaskServiceInteractorImpl.consumeInteractorResult(callback, value);
                return;
            case 12:
                TaskServicePresenterImpl.consumeTaskEvent(callback, value);
                return;
            case 13:
                TaskServicePresenterImpl.consumeTaskUpdate(callback, value);
                return;
            case 14:
                TaskServicePresenterImpl.consumeTaskState(callback, value);
                return;
            case 15:
                ExchangeHandlerImpl.acceptLastLocationTime(callback, value);
                return;
            default:
                ExchangeHandlerImpl.acceptExchangeTwo(callback, value);
        }
    }
}
