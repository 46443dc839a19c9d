/*
 * Data contract for the category screen: streams of events and category lists, one-shot count and
 * ticket-existence checks, and a completable that turns tickets mode on.
 */
package pro.task24worker.presentation.main.category;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import pro.task24worker.data.local.model.Category;
import pro.task24worker.utils.event.Event;

public interface CategoryInteractor {
    Flowable<Event> events();
    Single<Integer> getCount();
    Flowable<List<Category>> getCategories();
    Single<Boolean> isTicketExists(String ticketId);
    Completable setTicketsModeOn();
}
