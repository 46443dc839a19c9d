package pro.task24worker.presentation.main.ticket;

import i7.a_2;
import i7.g_2;
import i7.u_2;

import java.util.List;

import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.utils.event.Event;

public interface TicketInteractor {

    a_2 setCategoriesMode();

    a_2 setTicketsMode();

    a_2 setMapMode();

    g_2<Event> events();

    u_2<String> getCategoryName(String category);

    a_2 markAsRead(String ticket, boolean force);

    /**
     * This overload also takes a category id. Both overloads take the states as an int array.
     */
    u_2<List<Ticket>> getTicketsBy(String category, int[] states);

    u_2<List<Ticket>> getTicketsBy(int[] states);

    g_2<Integer> getCategoriesCount();

}
