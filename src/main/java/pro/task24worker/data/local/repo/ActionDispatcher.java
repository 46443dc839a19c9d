/*
 * Routes one call, made through apply (which returns a value) or through d (which returns
 * nothing), to one of many static helpers in the repository, interactor, presenter and service
 * classes. The integer fixed at construction picks the target. Each route hands the helper the
 * stored delegate followed by the incoming argument, unchanged. The two methods read the same
 * selector but map it through different tables, so one number names two unrelated targets, and
 * which one runs depends on the method the caller invokes. Neither field changes after
 * construction, so an instance keeps one route for its lifetime.
 */
package pro.task24worker.data.local.repo;

import m7.e_2;
import m7.f_2;

import pro.task24worker.presentation.drawer.DrawerInteractorImpl;
import pro.task24worker.presentation.drawer.DrawerPresenterImpl;
import pro.task24worker.presentation.help.HelpPresenterImpl;
import pro.task24worker.presentation.log.LogInteractorImpl;
import pro.task24worker.presentation.log.LogPresenterImpl;
import pro.task24worker.presentation.login.LoginInteractorImpl;
import pro.task24worker.presentation.login.LoginPresenterImpl;
import pro.task24worker.presentation.main.MainPresenterImpl;
import pro.task24worker.presentation.main.category.CategoryInteractorImpl;
import pro.task24worker.presentation.main.category.CategoryPresenterImpl;
import pro.task24worker.presentation.main.filter.FilterInteractorImpl;
import pro.task24worker.presentation.main.filter.FilterPresenterImpl;
import pro.task24worker.presentation.main.ticket.TicketInteractorImpl;
import pro.task24worker.presentation.main.ticket.TicketPresenterImpl;
import pro.task24worker.presentation.map.TicketMapInteractorImpl;
import pro.task24worker.presentation.map.TicketMapPresenterImpl;
import pro.task24worker.presentation.profile.ProfilePresenterImpl;
import pro.task24worker.presentation.settings.SettingsPresenterImpl;
import pro.task24worker.presentation.ticket.TicketInfoInteractorImpl;
import pro.task24worker.service.task.TaskServiceInteractorImpl;
import pro.task24worker.service.task.TaskServicePresenterImpl;
import pro.task24worker.service.task.handler.ExchangeHandlerImpl;
import pro.task24worker.utils.ext.ExtResponseKt;

/* Shared function/consumer that forwards to the lambda body chosen by the selector. */
public final class ActionDispatcher implements f_2, e_2 {
    /**
     * Passed as the first argument to whichever helper the selector picks, in both methods. It is
     * stored without a null check, so a null here reaches the helper as is.
     */
    public final s8.l_2 delegate;
    /**
     * Indexes both switch tables. Values 0 to 28 pick explicit cases, and any other value,
     * including negatives or numbers above 28, falls to the default branch of each method.
     */
    public final int selector;

    /**
     * No range check is done here, so a selector outside the tables is not rejected; it quietly
     * selects the default route in both methods instead of failing.
     */
    public ActionDispatcher(s8.l_2 function1, int i) {
        this.selector = i;
        this.delegate = function1;
    }

    /**
     * Returns the helper's result directly, with no wrapping or checking, and nothing catches
     * exceptions, so a null result or a thrown error passes straight to the caller.
     */
    @Override
    public final Object apply(Object obj) {
        // Lookup for the returning path. For example, selector 5 returns whatever
        // LogInteractorImpl.a yields for (delegate, obj).
        switch (this.selector) {
            case 0:
                // Neighbouring numbers are grouped by target class: 0 to 2 reach
                // TicketRepositoryImpl, and 19 to 24 reach TaskServiceInteractorImpl.
                return TicketRepositoryImpl.h(this.delegate, obj);
            case 1:
                return TicketRepositoryImpl.k(this.delegate, obj);
            case 2:
                return TicketRepositoryImpl.j(this.delegate, obj);
            case 3:
                return DrawerInteractorImpl.h(this.delegate, obj);
            case 4:
                return DrawerInteractorImpl.l(this.delegate, obj);
            case 5:
                return LogInteractorImpl.a(this.delegate, obj);
            case 6:
                return LoginInteractorImpl.c(this.delegate, obj);
            case 7:
                return CategoryInteractorImpl.i(this.delegate, obj);
            case 8:
                return CategoryInteractorImpl.l(this.delegate, obj);
            case 9:
                return FilterInteractorImpl.d(this.delegate, obj);
            case 10:
                return TicketInteractorImpl.k(this.delegate, obj);
            case 11:
                return TicketInteractorImpl.n(this.delegate, obj);
            case 12:
                return TicketInteractorImpl.b(this.delegate, obj);
            case 13:
                return TicketInteractorImpl.m(this.delegate, obj);
            case 14:
                return TicketInteractorImpl.j(this.delegate, obj);
            case 15:
                return TicketMapInteractorImpl.b(this.delegate, obj);
            case 16:
                return TicketMapInteractorImpl.g(this.delegate, obj);
            case 17:
                return ProfilePresenterImpl.l(this.delegate, obj);
            case 18:
                return TicketInfoInteractorImpl.a(this.delegate, obj);
            case 19:
                return TaskServiceInteractorImpl.f(this.delegate, obj);
            case 20:
                return TaskServiceInteractorImpl.x(this.delegate, obj);
            case 21:
                return TaskServiceInteractorImpl.w(this.delegate, obj);
            case 22:
                return TaskServiceInteractorImpl.l(this.delegate, obj);
            case 23:
                return TaskServiceInteractorImpl.n(this.delegate, obj);
            case 24:
                return TaskServiceInteractorImpl.q(this.delegate, obj);
            case 25:
                return TaskServicePresenterImpl.u(this.delegate, obj);
            case 26:
                return TaskServicePresenterImpl.k(this.delegate, obj);
            case 27:
                return ExchangeHandlerImpl.e(this.delegate, obj);
            case 28:
                return ExchangeHandlerImpl.l(this.delegate, obj);
            // Catches every selector not listed above, so values such as 29, -1 or 100 all return
            // the result of ExtResponseKt.b.
            default:
                return ExtResponseKt.b(this.delegate, obj);
        }
    }

    @Override
    public final void d(Object obj) {
        // Void path with its own table: the same selector 5 runs LoginPresenterImpl.m here instead
        // of LogInteractorImpl.a, so the number must match the method the caller will use. Each
        // case returns right after its call, so no branch falls through into the next.
        switch (this.selector) {
            case 0:
                DrawerPresenterImpl.k(this.delegate, obj);
                return;
            case 1:
                DrawerPresenterImpl.c(this.delegate, obj);
                return;
            case 2:
                HelpPresenterImpl.b(this.delegate, obj);
                return;
            case 3:
                LogPresenterImpl.b(this.delegate, obj);
                return;
            case 4:
                LogPresenterImpl.a(this.delegate, obj);
                return;
            case 5:
                LoginPresenterImpl.m(this.delegate, obj);
                return;
            case 6:
                LoginPresenterImpl.l(this.delegate, obj);
                return;
            case 7:
                LoginPresenterImpl.i(this.delegate, obj);
                return;
            case 8:
                MainPresenterImpl.s(this.delegate, obj);
                return;
            case 9:
                MainPresenterImpl.m(this.delegate, obj);
                return;
            case 10:
                MainPresenterImpl.d(this.delegate, obj);
                return;
            case 11:
                MainPresenterImpl.j(this.delegate, obj);
                return;
            case 12:
                MainPresenterImpl.f(this.delegate, obj);
                return;
            case 13:
                CategoryPresenterImpl.f(this.delegate, obj);
                return;
            case 14:
                FilterPresenterImpl.a(this.delegate, obj);
                return;
            case 15:
                FilterPresenterImpl.g(this.delegate, obj);
                return;
            case 16:
                TicketPresenterImpl.b(this.delegate, obj);
                return;
            case 17:
                TicketPresenterImpl.l(this.delegate, obj);
                return;
            case 18:
                TicketMapPresenterImpl.r(this.delegate, obj);
                return;
            case 19:
                TicketMapPresenterImpl.i(this.delegate, obj);
                return;
            case 20:
                TicketMapPresenterImpl.w(this.delegate, obj);
                return;
            case 21:
                TicketMapPresenterImpl.b(this.delegate, obj);
                return;
            case 22:
                TicketMapPresenterImpl.l(this.delegate, obj);
                return;
            case 23:
                TicketMapPresenterImpl.t(this.delegate, obj);
                return;
            case 24:
                ProfilePresenterImpl.h(this.delegate, obj);
                return;
            case 25:
                ProfilePresenterImpl.d(this.delegate, obj);
                return;
            case 26:
                ProfilePresenterImpl.a(this.delegate, obj);
                return;
            case 27:
                ProfilePresenterImpl.n(this.delegate, obj);
                return;
            case 28:
                SettingsPresenterImpl.i(this.delegate, obj);
                return;
            // Every selector outside 0 to 28 ends here and runs SettingsPresenterImpl.b.
            default:
                SettingsPresenterImpl.b(this.delegate, obj);
                return;
        }
    }
}
