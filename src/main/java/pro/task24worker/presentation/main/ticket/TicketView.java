/*
 * Lists what the presenter can make the ticket-list screen do: show loading and messages through
 * BaseLoadingView, show an empty state, set the ticket list, show or hide the filter, back button
 * and menu items, and set a title for each ticket state.
 */
package pro.task24worker.presentation.main.ticket;

import java.util.List;

import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.presentation.base.BaseLoadingView;

public interface TicketView extends BaseLoadingView {

    void showEmptyView();

    void hideEmptyView();

    void setTickets(List<Ticket> tickets);

    void setFilterVisibility(boolean isVisible);

    void enableBackButton(boolean isEnabled);

    void setTicketsMenuVisibility(boolean isVisible);

    void setCategoriesMenuVisibility(boolean isVisible);

    void setMapMenuVisibility(boolean isVisible);

    /**
     * Each title setter is given a ticket count together with the title it sets.
     */
    void setTitleCategory(String category, int ticketCount);

    void setTitleCompleted(int ticketCount);

    void setTitleProcessing(int ticketCount);

    void setTitleDistributing(int ticketCount);

    void invalidateMenu();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showMessage(String message);
}
