/*
 * Contract that the ticket card screen implements for its presenter. It merges the loading, map,
 * error and per-section interfaces, then adds ticket-level calls for the title, the accepted and
 * not-found messages, the action button and the completion dialog. Each collapsible section
 * follows the same pattern: show and hide for its header, show and hide for its body, a toggle,
 * and setters for its content. Lifecycle calls such as onCreate, onPause and onLowMemory are part
 * of the contract as well.
 */
package pro.task24worker.presentation.ticket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pro.task24worker.data.local.model.Coordinates;
import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.presentation.base.BaseLoadingView;
import pro.task24worker.presentation.base.BaseMapView;
import pro.task24worker.presentation.base.CanShowError;

/**
 * Screen "Ticket Card"
 */
public interface TicketView extends
        BaseLoadingView,
        BaseMapView,
        CanShowError,
        HeaderView,
        CommentView,
        DateView,
        SumView,
        CalculationView,
        NotesView,
        DescriptionView,
        ClientView,
        MoreView {

    void showGoogleMapError();

    void showTicketAcceptedMessage();

    void setTitle(Ticket ticket);

    void showTicketNotFoundMessage();

    /**
     * Receives the ticket to show the button for, and a callback that takes a Ticket.
     */
    void showActionButton(Ticket ticket, Function1<? super Ticket,
            Unit> function);

    /**
     * onSelected receives an Integer and onDismiss takes no argument; both are Kotlin functions
     * returning Unit.
     */
    void showCompleteDialog(Function1<? super Integer, Unit> onSelected,
                            Function0<Unit> onDismiss);

    /**
     * Counterpart to showActionButton for tickets that should have no action.
     */
    void hideActionButton();

    /**
     * Has the same signature as ToolbarHelper.setNotesAvailable, so one implementation can satisfy
     * both.
     */
    void setNotesAvailable(boolean available);

    @Override
    void hideCalculation();

    @Override
    void hideCalculationHeader();

    @Override
    void hideClient();

    @Override
    void hideClientHeader();

    @Override
    void hideComment();

    @Override
    void hideCommentHeader();

    @Override
    void hideDescription();

    @Override
    void hideDescriptionHeader();

    @Override
    void hideLoading();

    @Override
    void hideMap();

    @Override
    void hideMore();

    @Override
    void hideMoreHeader();

    @Override
    void hideNotes();

    @Override
    void hideNotesHeader();

    @Override
    void initMap();

    @Override
    void onCreate();

    @Override
    void onDestroy();

    @Override
    void onLowMemory();

    @Override
    void onPause();

    @Override
    void onResume();

    @Override
    void onStop();

    /**
     * All sums arrive as ready-made strings, so any formatting happens before the view is called.
     */
    @Override
    void setCalcSum(String calcSum);

    @Override
    void setClientAddress(String address);

    @Override
    void setClientContact(String contact);

    @Override
    void setClientMail(String mail);

    @Override
    void setClientName(String name);

    @Override
    void setClientPhone(String phone);

    @Override
    void setComment(String comment);

    @Override
    void setDescription(String description);

    @Override
    void setMore(String more);

    @Override
    void setNonCash(boolean nonCash);

    @Override
    void setNotes(String notes);

    @Override
    void setProfitSum(String profitSum);

    /**
     * The state is passed as the Ticket.State type rather than as text, which leaves its display
     * to the view.
     */
    @Override
    void setState(Ticket.State state);

    @Override
    void setSupplySum(String supplySum);

    @Override
    void setTotalSum(String totalSum);

    @Override
    void setWorkerSum(String workerSum);

    @Override
    void showAcceptDate(String date);

    @Override
    void showCalculation();

    @Override
    void showCalculationHeader();

    @Override
    void showCategory(String category);

    @Override
    void showClient();

    @Override
    void showClientHeader();

    @Override
    void showComment();

    @Override
    void showCommentHeader();

    @Override
    void showDate(String date);

    @Override
    void showDescription();

    @Override
    void showDescriptionHeader();

    /**
     * retry is a no-argument callback that the view can attach to the error it shows.
     */
    @Override
    void showError(String message, Function0<Unit> retry);

    @Override
    void showLoading();

    /**
     * Works with initMap and hideMap: the map is set up separately from being given a position.
     */
    @Override
    void showMap(Coordinates coordinates);

    @Override
    void showMessage(String message);

    @Override
    void showMore();

    @Override
    void showMoreHeader();

    @Override
    void showNotes();

    @Override
    void showNotesHeader();

    @Override
    void showPlanDate(String date);

    /**
     * The priority is passed as the Ticket.Priority type, so the view chooses how to present it.
     */
    @Override
    void showPriority(Ticket.Priority priority);

    @Override
    void showProfit(String profit);

    @Override
    void showRegDate(String date);

    @Override
    void showSubject(String subject);

    @Override
    void showSum(String sum);

    /**
     * Each toggle pairs with the show and hide calls for the same section.
     */
    @Override
    void toggleCalculation();

    @Override
    void toggleClient();

    @Override
    void toggleComment();

    @Override
    void toggleDescription();

    @Override
    void toggleMore();

    @Override
    void toggleNotes();
}
