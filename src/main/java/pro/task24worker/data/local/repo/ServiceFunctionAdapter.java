/*
 * Provides a second opcode-driven Mapper and Receiver, shaped like RepoFunctionAdapter but routing
 * to a different set of static helpers, including the exchange handler and the response-extraction
 * helper. Each instance stores a callback and an opcode. apply forwards both plus its input to a
 * mapper and returns whatever it yields, while receive forwards them to a handler for its side
 * effects. The two switches number their targets separately, so one opcode names unrelated
 * operations in apply and receive.
 */
package pro.task24worker.data.local.repo;

import functional.Mapper;
import functional.Receiver;
import lambdas.UnaryCallback;
import pro.task24worker.presentation.drawer.DrawerInteractorImpl;
import pro.task24worker.presentation.drawer.DrawerPresenterImpl;
import pro.task24worker.presentation.help.HelpPresenterImpl;
import pro.task24worker.presentation.log.LogInteractorImpl;
import pro.task24worker.presentation.log.LogPresenterImpl;
import pro.task24worker.presentation.login.LoginPresenterImpl;
import pro.task24worker.presentation.main.MainInteractorImpl;
import pro.task24worker.presentation.main.MainPresenterImpl;
import pro.task24worker.presentation.main.category.CategoryInteractorImpl;
import pro.task24worker.presentation.main.category.CategoryPresenterImpl;
import pro.task24worker.presentation.main.filter.FilterInteractorImpl;
import pro.task24worker.presentation.main.ticket.TicketInteractorImpl;
import pro.task24worker.presentation.main.ticket.TicketPresenterImpl;
import pro.task24worker.presentation.map.TicketMapInteractorImpl;
import pro.task24worker.presentation.map.TicketMapPresenterImpl;
import pro.task24worker.presentation.profile.ProfileInteractorImpl;
import pro.task24worker.presentation.profile.ProfilePresenterImpl;
import pro.task24worker.presentation.settings.SettingsPresenterImpl;
import pro.task24worker.presentation.ticket.TicketInfoInteractorImpl;
import pro.task24worker.presentation.ticket.notes.NotesInteractorImpl;
import pro.task24worker.service.task.TaskServiceInteractorImpl;
import pro.task24worker.service.task.TaskServicePresenterImpl;
import pro.task24worker.service.task.handler.ExchangeHandlerImpl;
import pro.task24worker.utils.ext.ExtResponseKt;

public final class ServiceFunctionAdapter implements Mapper, Receiver {
    /**
     * Passed as the first argument to every helper without being called here, so the helper owns
     * its use.
     */
    public final UnaryCallback callback;
    /**
     * Fixed for the instance's life. 0 to 28 select named cases, and any other value, including
     * negatives, takes the default branch.
     */
    public final int $opcode;

    /**
     * The opcode is stored without a range check, so an unexpected value shows only through the
     * default branch's result.
     */
    public ServiceFunctionAdapter(UnaryCallback callback, int i) {
        this.$opcode = i;
        this.callback = callback;
    }

    @Override
    public Object apply(Object obj) {
        // 0 and 1 reach the profile and ticket repositories, and 2 to 21 presentation interactors
        // and presenters. 22 to 26 go to the task service, 27 and 28 to the exchange handler, and
        // the default to the nullable data-extraction helper.
        switch (this.$opcode) {
            case 0:
                return ProfileRepositoryImpl.applyEntityMapper(this.callback, obj);
            case 1:
                return TicketRepositoryImpl.applyTicketEntityMapper(this.callback, obj);
            case 2:
                return DrawerInteractorImpl.applyFilteredNewCount(this.callback, obj);
            case 3:
                return HelpPresenterImpl.mapHelpUrl(this.callback, obj);
            case 4:
                return LogInteractorImpl.applyLogFilesMapper(this.callback, obj);
            case 5:
                return MainInteractorImpl.invokeLocationMapper(this.callback, obj);
            case 6:
                return CategoryInteractorImpl.applyCountSource(this.callback, obj);
            case 7:
                return CategoryInteractorImpl.applyFilteredCategoriesSource(this.callback, obj);
            case 8:
                return FilterInteractorImpl.mapSaveResult(this.callback, obj);
            case 9:
                // Opcodes 9 to 12 each pick a different TicketInteractorImpl mapper, so
                // neighbouring numbers within one owner are not interchangeable.
                return TicketInteractorImpl.applyFilteredTicketList(this.callback, obj);
            case 10:
                return TicketInteractorImpl.applyUpdate(this.callback, obj);
            case 11:
                return TicketInteractorImpl.applyTicketsList(this.callback, obj);
            case 12:
                return TicketInteractorImpl.applyOthers(this.callback, obj);
            case 13:
                // Opcodes 13 to 15 split TicketMapInteractorImpl's location work across three
                // separate mappers, and the choice is fixed once the instance is built.
                return TicketMapInteractorImpl.mapInitialLocation(this.callback, obj);
            case 14:
                return TicketMapInteractorImpl.mapLocationStream(this.callback, obj);
            case 15:
                return TicketMapInteractorImpl.mapToSingleResult(this.callback, obj);
            case 16:
                return TicketMapPresenterImpl.mapRadius(this.callback, obj);
            case 17:
                return ProfileInteractorImpl.applySendImageMapper(this.callback, obj);
            case 18:
                return ProfilePresenterImpl.callProcessImage11(this.callback, obj);
            case 19:
                return TicketInfoInteractorImpl.applyTicketInfoSource(this.callback, obj);
            case 20:
                return NotesInteractorImpl.callGetTicketLambda(this.callback, obj);
            case 21:
                return NotesInteractorImpl.callHandleUpdateResultLambda(this.callback, obj);
            case 22:
                return TaskServiceInteractorImpl.applyServiceMapper(this.callback, obj);
            case 23:
                return TaskServiceInteractorImpl.applyServiceResultMapper(this.callback, obj);
            case 24:
                return TaskServiceInteractorImpl.applyServiceSourceMapper(this.callback, obj);
            case 25:
                return TaskServiceInteractorImpl.applyServiceListMapper(this.callback, obj);
            case 26:
                return TaskServicePresenterImpl.applyPresenterMapper(this.callback, obj);
            case 27:
                // 27 and 28 call two separate ExchangeHandlerImpl helpers, and their results are
                // returned as is.
                return ExchangeHandlerImpl.invokeExchangeNeeded(this.callback, obj);
            case 28:
                return ExchangeHandlerImpl.invokeExchangeObservable(this.callback, obj);
            default:
                // Anything above 28, or negative, is treated as the response-extraction case. A
                // mistyped opcode therefore yields that helper's result rather than an exception
                // from this class.
                return ExtResponseKt.applyExtractDataNullable(this.callback, obj);
        }
    }

    @Override
    public void receive(Object obj) {
        // receive uses its own numbering. 0 to 2 go to the drawer presenter, 3 and 4 to the log
        // presenter, 5 to 7 to the login presenter, and 8 to 12 to the main presenter. 13 to 15 go
        // to the category presenter, 16 and 17 to the ticket presenter, 18 to 23 to the map
        // presenter, 24 to 26 to the profile presenter, 27 and 28 to the settings presenter, and
        // the default to the ticket-info interactor.
        switch (this.$opcode) {
            case 0:
                DrawerPresenterImpl.acceptLastUpdateResult(this.callback, obj);
                return;
            case 1:
                DrawerPresenterImpl.acceptVersionResult(this.callback, obj);
                return;
            case 2:
                DrawerPresenterImpl.acceptProfileEmission(this.callback, obj);
                return;
            case 3:
                LogPresenterImpl.callSendLogsStep4(this.callback, obj);
                return;
            case 4:
                LogPresenterImpl.callSendLogsStep8(this.callback, obj);
                return;
            case 5:
                LoginPresenterImpl.acceptLoginResponse(this.callback, obj);
                return;
            case 6:
                LoginPresenterImpl.acceptLoginOutcome(this.callback, obj);
                return;
            case 7:
                LoginPresenterImpl.acceptLoginData(this.callback, obj);
                return;
            case 8:
                // Opcodes 8 to 12 all go to MainPresenterImpl: 8 to 11 to error dispatchers and 12
                // to the messaging registration handler.
                MainPresenterImpl.dispatchRateAppCheckError(this.callback, obj);
                return;
            case 9:
                MainPresenterImpl.dispatchEventSubscriptionError(this.callback, obj);
                return;
            case 10:
                MainPresenterImpl.dispatchRegistrationError(this.callback, obj);
                return;
            case 11:
                MainPresenterImpl.dispatchDemoModeError(this.callback, obj);
                return;
            case 12:
                MainPresenterImpl.dispatchMessagingRegistration(this.callback, obj);
                return;
            case 13:
                CategoryPresenterImpl.acceptCountSuccess(this.callback, obj);
                return;
            case 14:
                CategoryPresenterImpl.acceptCategoriesSuccess(this.callback, obj);
                return;
            case 15:
                CategoryPresenterImpl.acceptTicketExists(this.callback, obj);
                return;
            case 16:
                TicketPresenterImpl.forwardTicketsLoad(this.callback, obj);
                return;
            case 17:
                TicketPresenterImpl.forwardTitleByCategoryStep(this.callback, obj);
                return;
            case 18:
                // Within 18 to 23, error handlers (18, 20) and result handlers (19, 21, 22, 23)
                // alternate, so a neighbouring number routes a value to a different kind of
                // handler.
                TicketMapPresenterImpl.acceptMapStateError(this.callback, obj);
                return;
            case 19:
                TicketMapPresenterImpl.acceptSingleLocationRequest(this.callback, obj);
                return;
            case 20:
                TicketMapPresenterImpl.acceptNearestError(this.callback, obj);
                return;
            case 21:
                TicketMapPresenterImpl.acceptTicketsLoaded(this.callback, obj);
                return;
            case 22:
                TicketMapPresenterImpl.acceptStateSaved(this.callback, obj);
                return;
            case 23:
                TicketMapPresenterImpl.acceptDistance(this.callback, obj);
                return;
            case 24:
                ProfilePresenterImpl.runGetProfile3(this.callback, obj);
                return;
            case 25:
                ProfilePresenterImpl.runProcessImage15(this.callback, obj);
                return;
            case 26:
                ProfilePresenterImpl.runPerformImageRequest9(this.callback, obj);
                return;
            case 27:
                SettingsPresenterImpl.invokeResetHandler(this.callback, obj);
                return;
            case 28:
                SettingsPresenterImpl.invokeEndTimeHandler(this.callback, obj);
                return;
            default:
                // 29 or any unlisted value reaches TicketInfoInteractorImpl, the only interactor
                // target in this switch, while every other case targets a presenter.
                TicketInfoInteractorImpl.acceptTicketInfo(this.callback, obj);
                return;
        }
    }
}
