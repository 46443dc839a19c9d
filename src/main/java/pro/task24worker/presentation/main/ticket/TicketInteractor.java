/*
 * Asynchronous contract that TicketModule fulfils with TicketInteractorImpl and hands to the
 * presenter. It offers three Completable mode setters, an Event stream, a category name lookup, a
 * forced or unforced markAsRead, two ticket queries filtered by a states array (one also by
 * category), and a count stream.
 */
package pro.task24worker.presentation.main.ticket;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.utils.event.Event;

public interface TicketInteractor {

    Completable setCategoriesMode();

    Completable setTicketsMode();

    Completable setMapMode();

    Flowable<Event> events();

    Single<String> getCategoryName(String category);

    Completable markAsRead(String ticket, boolean force);

    Single<List<Ticket>> getTicketsBy(String category, int[] states);

    Single<List<Ticket>> getTicketsBy(int[] states);

    Flowable<Integer> getCategoriesCount();

}
