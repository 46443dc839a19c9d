/*
 * Dispatches either a value-returning call (apply) or a void call (d) to one static helper among
 * interactor, presenter, handler and utility classes, choosing it by the integer fixed at
 * construction. Both methods pass the stored delegate and then the argument, unchanged. apply
 * holds explicit routes for 0 to 28 plus a default. d holds explicit routes for 0 to 13 plus a
 * default, so a number that has its own route in apply but is above 13 lands in d's default
 * branch.
 */
package pro.task24worker.data.local.repo;

import m7.e_2;
import m7.f_2;

import pro.task24worker.presentation.drawer.DrawerInteractorImpl;
import pro.task24worker.presentation.drawer.DrawerPresenterImpl;
import pro.task24worker.presentation.main.MainInteractorImpl;
import pro.task24worker.presentation.main.category.CategoryInteractorImpl;
import pro.task24worker.presentation.main.ticket.TicketInteractorImpl;
import pro.task24worker.presentation.map.TicketMapInteractorImpl;
import pro.task24worker.presentation.profile.ProfileInteractorImpl;
import pro.task24worker.presentation.ticket.TicketInfoInteractorImpl;
import pro.task24worker.presentation.ticket.TicketInfoPresenterImpl;
import pro.task24worker.presentation.ticket.cancel.CancelPresenterImpl;
import pro.task24worker.presentation.ticket.complete.CompletePresenterImpl;
import pro.task24worker.presentation.ticket.notes.NotesPresenterImpl;
import pro.task24worker.service.fcm.MessagingInteractor;
import pro.task24worker.service.task.TaskServiceInteractorImpl;
import pro.task24worker.service.task.TaskServicePresenterImpl;
import pro.task24worker.service.task.handler.ExchangeHandlerImpl;
import pro.task24worker.utils.ext.ExtResponseKt;
import pro.task24worker.utils.image.ImageHelperImpl;
import pro.task24worker.utils.log.TaskTree;
import pro.task24worker.utils.notification.PushHandlerImpl;

/* Shared function/consumer that forwards to the lambda body chosen by the selector. */
public final class ServiceDispatcher implements f_2, e_2 {
    /**
     * Handed as the first argument to the chosen helper in both methods. It is kept without a null
     * check.
     */
    public final s8.l_2 delegate;
    /**
     * Values 14 through 28 reach distinct targets in apply but all collapse onto PushHandlerImpl.r
     * in d. Negative values fall to the default in both methods.
     */
    public final int selector;

    /**
     * Stores both values with no validation, so an unknown selector is not rejected but is routed
     * to each method's default.
     */
    public ServiceDispatcher(s8.l_2 function1, int i) {
        this.selector = i;
        this.delegate = function1;
    }

    /**
     * Returns the helper's result unchanged, and nothing here catches exceptions, so failures
     * propagate to the caller.
     */
    @Override
    public final Object apply(Object obj) {
        // For example, selector 23 returns ImageHelperImpl.n(delegate, obj), while 26 to 28 and
        // the default all reach PushHandlerImpl.
        switch (this.selector) {
            case 0:
                return TicketRepositoryImpl.p(this.delegate, obj);
            case 1:
                return TicketRepositoryImpl.f(this.delegate, obj);
            case 2:
                return DrawerInteractorImpl.i(this.delegate, obj);
            case 3:
                return DrawerInteractorImpl.e(this.delegate, obj);
            case 4:
                return DrawerPresenterImpl.i(this.delegate, obj);
            case 5:
                return MainInteractorImpl.d(this.delegate, obj);
            case 6:
                return MainInteractorImpl.j(this.delegate, obj);
            case 7:
                return CategoryInteractorImpl.m(this.delegate, obj);
            case 8:
                return CategoryInteractorImpl.h(this.delegate, obj);
            case 9:
                return TicketInteractorImpl.e(this.delegate, obj);
            case 10:
                return TicketInteractorImpl.r(this.delegate, obj);
            case 11:
                return TicketInteractorImpl.h(this.delegate, obj);
            case 12:
                return TicketInteractorImpl.c(this.delegate, obj);
            case 13:
                return TicketMapInteractorImpl.c(this.delegate, obj);
            case 14:
                return ProfileInteractorImpl.c(this.delegate, obj);
            case 15:
                return TicketInfoInteractorImpl.d(this.delegate, obj);
            case 16:
                return MessagingInteractor.b(this.delegate, obj);
            case 17:
                return TaskServiceInteractorImpl.j(this.delegate, obj);
            case 18:
                return TaskServiceInteractorImpl.r(this.delegate, obj);
            case 19:
                return TaskServiceInteractorImpl.i(this.delegate, obj);
            case 20:
                return ExchangeHandlerImpl.d(this.delegate, obj);
            case 21:
                return ExchangeHandlerImpl.o(this.delegate, obj);
            case 22:
                return ExtResponseKt.d(this.delegate, obj);
            case 23:
                return ImageHelperImpl.n(this.delegate, obj);
            case 24:
                return ImageHelperImpl.e(this.delegate, obj);
            case 25:
                return TaskTree.j(this.delegate, obj);
            case 26:
                return PushHandlerImpl.x(this.delegate, obj);
            case 27:
                return PushHandlerImpl.u(this.delegate, obj);
            case 28:
                return PushHandlerImpl.o(this.delegate, obj);
            // Any selector other than 0 to 28 returns the result of PushHandlerImpl.c.
            default:
                return PushHandlerImpl.c(this.delegate, obj);
        }
    }

    @Override
    public final void d(Object obj) {
        // Same selector, separate table: 3 here runs CancelPresenterImpl.a, whereas apply sends 3
        // to DrawerInteractorImpl.e. Each case returns right after its call, so there is no
        // fall-through.
        switch (this.selector) {
            case 0:
                TicketInfoPresenterImpl.i(this.delegate, obj);
                return;
            case 1:
                TicketInfoPresenterImpl.c(this.delegate, obj);
                return;
            case 2:
                TicketInfoPresenterImpl.e(this.delegate, obj);
                return;
            case 3:
                CancelPresenterImpl.a(this.delegate, obj);
                return;
            case 4:
                CompletePresenterImpl.a(this.delegate, obj);
                return;
            case 5:
                NotesPresenterImpl.g(this.delegate, obj);
                return;
            case 6:
                MessagingInteractor.d(this.delegate, obj);
                return;
            case 7:
                TaskServicePresenterImpl.e(this.delegate, obj);
                return;
            case 8:
                TaskServicePresenterImpl.n(this.delegate, obj);
                return;
            case 9:
                TaskServicePresenterImpl.j(this.delegate, obj);
                return;
            case 10:
                TaskServicePresenterImpl.q(this.delegate, obj);
                return;
            case 11:
                ExchangeHandlerImpl.g(this.delegate, obj);
                return;
            case 12:
                PushHandlerImpl.k(this.delegate, obj);
                return;
            // Receives selectors 14 and above as well as negatives, so many numbers share
            // PushHandlerImpl.r.
            default:
                PushHandlerImpl.r(this.delegate, obj);
                return;
        }
    }
}
