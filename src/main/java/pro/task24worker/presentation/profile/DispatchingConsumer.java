/*
 * Routes values emitted by an RxJava stream to one of many static handlers in the profile, ticket,
 * task-service, notification and phone code, so one class can serve as the consumer for all of
 * them. The integer selector, fixed at construction, picks the handler, and every handler receives
 * the same stored callback together with the emitted value. Because both fields are final, a given
 * instance always routes to the same handler for its whole life.
 */
package pro.task24worker.presentation.profile;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import pro.task24worker.presentation.ticket.TicketInfoPresenterImpl;
import pro.task24worker.presentation.ticket.cancel.CancelPresenterImpl;
import pro.task24worker.presentation.ticket.complete.CompletePresenterImpl;
import pro.task24worker.presentation.ticket.notes.NotesPresenterImpl;
import pro.task24worker.service.task.TaskServicePresenterImpl;
import pro.task24worker.service.task.handler.ExchangeHandlerImpl;
import pro.task24worker.utils.notification.PushHandlerImpl;
import pro.task24worker.utils.phone.PhoneHandlerImpl;

public final class DispatchingConsumer implements Consumer {

    /**
     * Meaningful range is 0 to 17. Any other value, including negatives, reaches the default
     * branch.
     */
    public final int selector;
    /**
     * Never invoked here. It is passed unchanged to whichever handler the selector picks, and that
     * handler decides how it is used.
     */
    public final Function1 callback;

    /**
     * Arguments come in the order callback, then selector, which is the reverse of the field
     * declarations. Swapping them will not compile, because the types differ.
     */
    public DispatchingConsumer(Function1 callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }

    // selector decides which handler receives the emitted value
    @Override
    public final void accept(Object result) {
        // Each case returns right after its call, so exactly one handler runs per emission. For
        // example, selector 5 sends the value to NotesPresenterImpl.acceptPlanDateReminder and
        // selector 14 to ExchangeHandlerImpl.acceptExchangeThree.
        switch (selector) {
            case 0:
                ProfilePresenterImpl.runProcessImage14(callback, result);
                return;
            case 1:
                ProfilePresenterImpl.runPerformImageRequest8(callback, result);
                return;
            case 2:
                TicketInfoPresenterImpl.acceptTicketStep9(callback, result);
                return;
            case 3:
                CancelPresenterImpl.invokeCancelHandler0(callback, result);
                return;
            case 4:
                CompletePresenterImpl.invokeCompleteHandler1(callback, result);
                return;
            case 5:
                NotesPresenterImpl.acceptPlanDateReminder(callback, result);
                return;
            case 6:
                NotesPresenterImpl.consumeTicket(callback, result);
                return;
            case 7:
                NotesPresenterImpl.acceptUpdateHideLoading(callback, result);
                return;
            case 8:
                TaskServicePresenterImpl.passToCallback(callback, result);
                return;
            case 9:
                TaskServicePresenterImpl.forwardToCallback(callback, result);
                return;
            case 10:
                TaskServicePresenterImpl.relayToCallback(callback, result);
                return;
            case 11:
                TaskServicePresenterImpl.deliverToCallback(callback, result);
                return;
            case 12:
                TaskServicePresenterImpl.handToCallback(callback, result);
                return;
            case 13:
                TaskServicePresenterImpl.sendToCallback(callback, result);
                return;
            case 14:
                ExchangeHandlerImpl.acceptExchangeThree(callback, result);
                return;
            case 15:
                ExchangeHandlerImpl.acceptSaveCategoryIcons(callback, result);
                return;
            case 16:
                PushHandlerImpl.acceptCheckTicketPreconditions(callback, result);
                return;
            case 17:
                PushHandlerImpl.acceptIsCoordinatesValid(callback, result);
                return;
            // Catches every selector outside 0 to 17, so an out-of-range value is not rejected but
            // silently delivered to the phone handler. Adding a new handler therefore needs a new
            // explicit case rather than a larger number alone.
            default:
                PhoneHandlerImpl.invokePhoneCallback(callback, result);
                return;
        }
    }
}
