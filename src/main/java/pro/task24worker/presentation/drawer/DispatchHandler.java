/*
 * Routes a stored l_2 value and an incoming value to one of many static methods across presenters,
 * interactors and utilities, chosen by the integer kind fixed at construction. apply returns the
 * chosen method's result and covers six targets; d returns nothing and covers thirty. The two
 * switches number their targets independently, so one instance's kind names different targets
 * depending on which method is called. Any kind outside a switch's listed cases, including
 * negative numbers, falls to that switch's default branch.
 */
package pro.task24worker.presentation.drawer;

import m7.e_2;
import m7.f_2;

import pro.task24worker.presentation.log.LogPresenterImpl;
import pro.task24worker.presentation.login.LoginPresenterImpl;
import pro.task24worker.presentation.main.MainPresenterImpl;
import pro.task24worker.presentation.main.category.CategoryPresenterImpl;
import pro.task24worker.presentation.main.filter.FilterPresenterImpl;
import pro.task24worker.presentation.main.rateapp.RateAppPresenterImpl;
import pro.task24worker.presentation.main.ticket.TicketInteractorImpl;
import pro.task24worker.presentation.main.ticket.TicketPresenterImpl;
import pro.task24worker.presentation.map.TicketMapPresenterImpl;
import pro.task24worker.presentation.profile.ProfilePresenterImpl;
import pro.task24worker.utils.ext.ExtResponseKt;
import pro.task24worker.utils.image.ImageCropperImpl;
import pro.task24worker.utils.image.ImageHelperImpl;
import pro.task24worker.utils.notification.PushHandlerImpl;

import s8.l_2;

public final class DispatchHandler implements e_2, f_2 {
    /**
     * Instance field, set once by the constructor and passed unchanged as the first argument to
     * every target.
     */
    public final l_2 INSTANCE;
    /**
     * Selector read by both switches: apply lists 0 to 4 and d lists 0 to 28.
     */
    public final int kind;

    public DispatchHandler(l_2 function, int kind) {
        this.kind = kind;
        this.INSTANCE = function;
    }

    @Override
    public Object apply(Object value) {
        // Example: kind 1 reaches ImageCropperImpl.mapCroppedFile here but
        // DrawerPresenterImpl.acceptProfileResult through d.
        switch (this.kind) {
            case 0:
                return ExtResponseKt.applyToSingleResult(this.INSTANCE, value);
            case 1:
                return ImageCropperImpl.mapCroppedFile(this.INSTANCE, value);
            case 2:
                return ImageHelperImpl.applyImageHelper(this.INSTANCE, value);
            case 3:
                return PushHandlerImpl.applyCheckTicketPreconditions(this.INSTANCE, value);
            case 4:
                return PushHandlerImpl.applyShowTicketInfoCompletable(this.INSTANCE, value);
            // Kind 5 and any unlisted value, such as 29 or -1, end here.
            default:
                return PushHandlerImpl.applyGetCoordinates(this.INSTANCE, value);
        }
    }

    @Override
    public void d(Object value) {
        // Each break stops fall-through; without them, kind 5 would go on from acceptLoginResult
        // to acceptLoginError, acceptLoginSuccess and every later target in turn.
        switch (this.kind) {
            // Kinds 0 and 1 feed DrawerPresenterImpl with counter and profile results.
            case 0:
                DrawerPresenterImpl.acceptCountersResult(this.INSTANCE, value);
                break;
            case 1:
                DrawerPresenterImpl.acceptProfileResult(this.INSTANCE, value);
                break;
            // Kinds 2 to 4 go to three LogPresenterImpl steps.
            case 2:
                LogPresenterImpl.callRemoveLogFilesStep10(this.INSTANCE, value);
                break;
            case 3:
                LogPresenterImpl.callSendLogsStep7(this.INSTANCE, value);
                break;
            case 4:
                LogPresenterImpl.callGetLogsStep2(this.INSTANCE, value);
                break;
            // Kinds 5 to 7 go to LoginPresenterImpl for result, error and success.
            case 5:
                LoginPresenterImpl.acceptLoginResult(this.INSTANCE, value);
                break;
            case 6:
                LoginPresenterImpl.acceptLoginError(this.INSTANCE, value);
                break;
            case 7:
                LoginPresenterImpl.acceptLoginSuccess(this.INSTANCE, value);
                break;
            // Kinds 8 to 11 go to MainPresenterImpl.
            case 8:
                MainPresenterImpl.dispatchRateAppCheck(this.INSTANCE, value);
                break;
            case 9:
                MainPresenterImpl.dispatchEventSubscription(this.INSTANCE, value);
                break;
            case 10:
                MainPresenterImpl.dispatchRegistrationCheck(this.INSTANCE, value);
                break;
            case 11:
                MainPresenterImpl.dispatchDemoModeExit(this.INSTANCE, value);
                break;
            // Kinds 12 to 17 go to the category, filter and rate-app presenters, two kinds each.
            case 12:
                CategoryPresenterImpl.acceptShowTicketsResult(this.INSTANCE, value);
                break;
            case 13:
                CategoryPresenterImpl.acceptEventFailure(this.INSTANCE, value);
                break;
            case 14:
                FilterPresenterImpl.dispatchCategoriesUpdate(this.INSTANCE, value);
                break;
            case 15:
                FilterPresenterImpl.dispatchRadiusUpdate(this.INSTANCE, value);
                break;
            case 16:
                RateAppPresenterImpl.invokePositiveCallback(this.INSTANCE, value);
                break;
            case 17:
                RateAppPresenterImpl.invokeNegativeCallback(this.INSTANCE, value);
                break;
            // Kind 18 is the only interactor target in d; kinds 19 to 21 go to
            // TicketPresenterImpl.
            case 18:
                TicketInteractorImpl.applyMarkAsRead(this.INSTANCE, value);
                break;
            case 19:
                TicketPresenterImpl.forwardTicketsStart(this.INSTANCE, value);
                break;
            case 20:
                TicketPresenterImpl.forwardEventSubscription(this.INSTANCE, value);
                break;
            case 21:
                TicketPresenterImpl.forwardTicketsPressed(this.INSTANCE, value);
                break;
            // Kinds 22 to 27 go to TicketMapPresenterImpl.
            case 22:
                TicketMapPresenterImpl.acceptMapState(this.INSTANCE, value);
                break;
            case 23:
                TicketMapPresenterImpl.acceptSearchingStarted(this.INSTANCE, value);
                break;
            case 24:
                TicketMapPresenterImpl.acceptNearestTicket(this.INSTANCE, value);
                break;
            case 25:
                TicketMapPresenterImpl.acceptLoadingStarted(this.INSTANCE, value);
                break;
            case 26:
                TicketMapPresenterImpl.acceptTicketsError(this.INSTANCE, value);
                break;
            case 27:
                TicketMapPresenterImpl.acceptFirstMapInit(this.INSTANCE, value);
                break;
            // Kind 28 reaches ProfilePresenterImpl.runGetProfile2, and every value from 29 up or
            // below 0 reaches runProcessImage10 through the default.
            case 28:
                ProfilePresenterImpl.runGetProfile2(this.INSTANCE, value);
                break;
            default:
                ProfilePresenterImpl.runProcessImage10(this.INSTANCE, value);
        }
    }
}
