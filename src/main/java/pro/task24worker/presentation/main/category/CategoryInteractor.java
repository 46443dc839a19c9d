package pro.task24worker.presentation.main.category;

import i7.a_2;
import i7.g_2;
import i7.u_2;

import java.util.List;

import pro.task24worker.data.local.model.Category;
import pro.task24worker.utils.event.Event;

/**
 * Data for the category screen, including a ticket lookup by id.
 */
public interface CategoryInteractor {
    g_2<Event> events();
    u_2<Integer> getCount();
    g_2<List<Category>> getCategories();
    u_2<Boolean> isTicketExists(String ticketId);
    a_2 setTicketsModeOn();
}
