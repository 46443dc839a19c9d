/*
 * Declares asynchronous data operations as RxJava types: Single for one-shot reads such as flags
 * and the reminder time, Flowable for the event and balance streams, and Completable for writes,
 * the exchange and location saving.
 */
package pro.task24worker.service.task;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.utils.event.Event;

public interface TaskServiceInteractor {

    Flowable<Event> events();

    Single<Boolean> isExchangeNeeded();

    Single<Boolean> isReminderEnabled();

    Single<Long> getReminderTime();

    Single<RepeatingCondition> getRepeatingCondition();

    Flowable<Double> getBalance();

    Single<List<Ticket>> getTicketsForReminding();

    Completable saveReminded(Ticket ticket);

    Completable exchange();

    Completable saveLocation();

}
