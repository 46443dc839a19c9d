/*
 * A single consumer type serves several presenters, handlers and TaskTree. Each instance pairs a
 * Kotlin callback with a kind code, and d passes both the callback and the received value to the
 * static method that code selects. Codes 0 and 1 go to TicketInfoPresenterImpl, 2 to
 * CancelPresenterImpl, 3 to CompletePresenterImpl, 4 and 5 to NotesPresenterImpl, 6 and 7 to
 * TaskServicePresenterImpl, 8 to ExchangeHandlerImpl, 9 to ImageSenderImpl, 10 and 11 to TaskTree,
 * and 12 to PushHandlerImpl.
 */
package pro.task24worker.presentation.ticket;

import pro.task24worker.presentation.ticket.cancel.CancelPresenterImpl;
import pro.task24worker.presentation.ticket.complete.CompletePresenterImpl;
import pro.task24worker.presentation.ticket.notes.NotesPresenterImpl;
import pro.task24worker.service.task.TaskServicePresenterImpl;
import pro.task24worker.service.task.handler.ExchangeHandlerImpl;
import pro.task24worker.utils.image.ImageSenderImpl;
import pro.task24worker.utils.log.TaskTree;
import pro.task24worker.utils.notification.PushHandlerImpl;
import pro.task24worker.utils.phone.PhoneHandlerImpl;

import kotlin.jvm.functions.Function1;

public final class TicketInfoResultConsumer implements m7.e_2 {
    public TicketInfoResultConsumer(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void d(Object it) {
        // Kinds are positional: renumbering a case changes the target every existing creator
        // reaches, so a new target needs a fresh number.
        switch (kind) {
            case 0:
                TicketInfoPresenterImpl.a(callback, it);
                break;
            case 1:
                TicketInfoPresenterImpl.b(callback, it);
                break;
            case 2:
                CancelPresenterImpl.b(callback, it);
                break;
            case 3:
                CompletePresenterImpl.d(callback, it);
                break;
            case 4:
                NotesPresenterImpl.l(callback, it);
                break;
            case 5:
                NotesPresenterImpl.i(callback, it);
                break;
            case 6:
                TaskServicePresenterImpl.h(callback, it);
                break;
            case 7:
                TaskServicePresenterImpl.c(callback, it);
                break;
            case 8:
                ExchangeHandlerImpl.a(callback, it);
                break;
            case 9:
                ImageSenderImpl.a(callback, it);
                break;
            case 10:
                TaskTree.b(callback, it);
                break;
            case 11:
                TaskTree.h(callback, it);
                break;
            case 12:
                PushHandlerImpl.A(callback, it);
                break;
            // Any value outside 0 to 12, negatives included, goes to PhoneHandlerImpl rather than
            // being rejected.
            default:
                PhoneHandlerImpl.a(callback, it);
                break;
        }
    }

    public final int kind;
    /**
     * A raw Function1, so the callback's argument type is not checked here; the target method
     * decides how to call it.
     */
    public final Function1 callback;
}
