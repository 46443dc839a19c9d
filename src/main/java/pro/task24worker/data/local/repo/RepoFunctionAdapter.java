/*
 * Serves as a shared Mapper and Receiver for many repository, interactor and presenter steps, each
 * picked by an opcode given at construction. apply turns one value into a result by calling a
 * static mapper with the stored callback and the input. receive consumes one value by calling a
 * static handler the same way and returns nothing. The two methods number their targets
 * separately, so an instance built with opcode 5 for mapping would route receive to a log-fetch
 * step instead. Each opcode must be paired with the method it was built for.
 */
package pro.task24worker.data.local.repo;

import functional.Mapper;
import functional.Receiver;
import lambdas.UnaryCallback;
import pro.task24worker.presentation.drawer.DrawerInteractorImpl;
import pro.task24worker.presentation.drawer.DrawerPresenterImpl;
import pro.task24worker.presentation.help.HelpPresenterImpl;
import pro.task24worker.presentation.log.LogPresenterImpl;
import pro.task24worker.presentation.login.LoginInteractorImpl;
import pro.task24worker.presentation.login.LoginPresenterImpl;
import pro.task24worker.presentation.main.MainInteractorImpl;
import pro.task24worker.presentation.main.MainPresenterImpl;
import pro.task24worker.presentation.main.category.CategoryInteractorImpl;
import pro.task24worker.presentation.main.category.CategoryPresenterImpl;
import pro.task24worker.presentation.main.filter.FilterInteractorImpl;
import pro.task24worker.presentation.main.filter.FilterPresenterImpl;
import pro.task24worker.presentation.main.rateapp.RateAppPresenterImpl;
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

public final class RepoFunctionAdapter implements Mapper, Receiver {
    /**
     * Captured from the creating code and passed untouched as the first argument of every helper.
     * The helper, not this class, decides when and how it is invoked.
     */
    public final UnaryCallback callback;
    /**
     * Stays fixed for the instance's life. 0 to 28 select named cases, and anything else,
     * including negatives, takes the default branch of whichever method is called.
     */
    public final int $opcode;

    /**
     * No range check happens here, so an unexpected opcode shows only through the default branch's
     * behaviour.
     */
    public RepoFunctionAdapter(UnaryCallback callback, int i) {
        this.$opcode = i;
        this.callback = callback;
    }

    @Override
    public Object apply(Object obj) {
        // Cases 0 to 4 route to repository mappers, 5 to 24 to presentation interactors and
        // presenters, and 25 to 28 to task-service mappers. 29 and any larger or negative value
        // reach the task-completion mapper in the default.
        switch (this.$opcode) {
            case 0:
                return MetadataRepositoryImpl.applyMetadataMapper(this.callback, obj);
            case 1:
                return ProfileRepositoryImpl.applyProfileMapper(this.callback, obj);
            case 2:
                return TicketRepositoryImpl.applyTicketMapper(this.callback, obj);
            case 3:
                // Cases 2, 3 and 4 all go to TicketRepositoryImpl but to three distinct mappers,
                // so neighbouring opcodes are not interchangeable.
                return TicketRepositoryImpl.applyTicketsMapper(this.callback, obj);
            case 4:
                return TicketRepositoryImpl.applyEntityListMapper(this.callback, obj);
            case 5:
                return DrawerInteractorImpl.applyTotalCount(this.callback, obj);
            case 6:
                return DrawerPresenterImpl.mapLastUpdateText(this.callback, obj);
            case 7:
                return HelpPresenterImpl.parseHelpJson(this.callback, obj);
            case 8:
                return LoginInteractorImpl.registerMapper(this.callback, obj);
            case 9:
                return MainInteractorImpl.invokeSaveLocationMapper(this.callback, obj);
            case 10:
                // Opcodes 10 to 13 all belong to CategoryInteractorImpl, and each selects a
                // different mapper, so the exact number matters even within one owner.
                return CategoryInteractorImpl.applyCountListMapper(this.callback, obj);
            case 11:
                return CategoryInteractorImpl.applyTicketExistsMapper(this.callback, obj);
            case 12:
                return CategoryInteractorImpl.applyCategoriesMapper(this.callback, obj);
            case 13:
                return CategoryInteractorImpl.applyCoordinatesMapper(this.callback, obj);
            case 14:
                return FilterInteractorImpl.mapSetFilteredResult(this.callback, obj);
            case 15:
                return TicketInteractorImpl.applyCategoryName(this.callback, obj);
            case 16:
                return TicketInteractorImpl.applyCoordinates(this.callback, obj);
            case 17:
                return TicketInteractorImpl.applyCategoriesCount(this.callback, obj);
            case 18:
                return TicketPresenterImpl.forwardSortedTickets(this.callback, obj);
            case 19:
                return TicketMapInteractorImpl.mapTicketMarkersSingle(this.callback, obj);
            case 20:
                return TicketMapInteractorImpl.mapLocation(this.callback, obj);
            case 21:
                return TicketMapPresenterImpl.mapDistance(this.callback, obj);
            case 22:
                return ProfileInteractorImpl.applyUpdateProfileMapper(this.callback, obj);
            case 23:
                return TicketInfoInteractorImpl.applyTicketInfoMapper(this.callback, obj);
            case 24:
                return NotesInteractorImpl.callGetPlanDateReminderLambda(this.callback, obj);
            case 25:
                // Opcodes 25 to 28 and the default all call TaskServiceInteractorImpl, so any
                // opcode above 28 lands in that owner's completion mapper rather than failing.
                return TaskServiceInteractorImpl.applyTaskMapper(this.callback, obj);
            case 26:
                return TaskServiceInteractorImpl.applyTaskResultMapper(this.callback, obj);
            case 27:
                return TaskServiceInteractorImpl.applyTaskListMapper(this.callback, obj);
            case 28:
                return TaskServiceInteractorImpl.applyTaskSourceMapper(this.callback, obj);
            default:
                return TaskServiceInteractorImpl.applyTaskCompletionMapper(this.callback, obj);
        }
    }

    @Override
    public void receive(Object obj) {
        // receive numbers its targets independently of apply. 0 to 2 reach the drawer presenter, 3
        // the help presenter, 4 and 5 the log presenter, and 6 to 9 the login presenter. The rest
        // go to the main, category, filter, rate-app, ticket, map, profile and settings presenters
        // in that order.
        switch (this.$opcode) {
            case 0:
                DrawerPresenterImpl.acceptLastUpdateComplete(this.callback, obj);
                return;
            case 1:
                DrawerPresenterImpl.acceptVersionComplete(this.callback, obj);
                return;
            case 2:
                DrawerPresenterImpl.acceptEventsEmission(this.callback, obj);
                return;
            case 3:
                HelpPresenterImpl.acceptHelpUrlError(this.callback, obj);
                return;
            case 4:
                // Opcodes 4 and 5 are separate log-presenter steps, one for sending logs and one
                // for fetching them, so each step needs its own instance.
                LogPresenterImpl.callSendLogsStep5(this.callback, obj);
                return;
            case 5:
                LogPresenterImpl.callGetLogsStep0(this.callback, obj);
                return;
            case 6:
                LoginPresenterImpl.acceptLoginValue(this.callback, obj);
                return;
            case 7:
                LoginPresenterImpl.acceptLoginUpdate(this.callback, obj);
                return;
            case 8:
                LoginPresenterImpl.acceptLoginEvent(this.callback, obj);
                return;
            case 9:
                LoginPresenterImpl.acceptLoginState(this.callback, obj);
                return;
            case 10:
                MainPresenterImpl.dispatchNavigateByModeError(this.callback, obj);
                return;
            case 11:
                CategoryPresenterImpl.acceptCountFailure(this.callback, obj);
                return;
            case 12:
                CategoryPresenterImpl.acceptCategoriesFailure(this.callback, obj);
                return;
            case 13:
                CategoryPresenterImpl.acceptTicketExistsFailure(this.callback, obj);
                return;
            case 14:
                FilterPresenterImpl.dispatchRadiusChosenResult(this.callback, obj);
                return;
            case 15:
                FilterPresenterImpl.dispatchFilterPressedResult(this.callback, obj);
                return;
            case 16:
                RateAppPresenterImpl.invokeNeutralCallback(this.callback, obj);
                return;
            case 17:
                TicketPresenterImpl.forwardTicketIconPressed(this.callback, obj);
                return;
            case 18:
                TicketPresenterImpl.forwardCategoriesPressed(this.callback, obj);
                return;
            case 19:
                TicketPresenterImpl.forwardTitleByCategory(this.callback, obj);
                return;
            case 20:
                // Opcodes 20 to 25 all feed TicketMapPresenterImpl, with success handlers for
                // location, markers and radius interleaved with error handlers. A neighbouring
                // number therefore delivers a value to a different kind of handler.
                TicketMapPresenterImpl.acceptLocation(this.callback, obj);
                return;
            case 21:
                TicketMapPresenterImpl.acceptSingleLocationError(this.callback, obj);
                return;
            case 22:
                TicketMapPresenterImpl.acceptEventError(this.callback, obj);
                return;
            case 23:
                TicketMapPresenterImpl.acceptTicketMarkers(this.callback, obj);
                return;
            case 24:
                TicketMapPresenterImpl.acceptRadius(this.callback, obj);
                return;
            case 25:
                TicketMapPresenterImpl.acceptDistanceError(this.callback, obj);
                return;
            case 26:
                // Opcodes 26 to 28 call numbered profile-presenter steps, and the numbers in the
                // helper names do not follow the opcode order.
                ProfilePresenterImpl.runGetProfile4(this.callback, obj);
                return;
            case 27:
                ProfilePresenterImpl.runProcessImage12(this.callback, obj);
                return;
            case 28:
                ProfilePresenterImpl.runSubscribeOnEvents6(this.callback, obj);
                return;
            // 29 and any other unlisted value fall through to the settings handler.
            default:
                SettingsPresenterImpl.acceptSettingsValue(this.callback, obj);
                return;
        }
    }
}
