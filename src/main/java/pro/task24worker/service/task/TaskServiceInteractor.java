package pro.task24worker.service.task;

import i7.a_2;
import i7.g_2;
import i7.u_2;

import java.util.List;

import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.utils.event.Event;

/**
 * Data and actions for the task service: events, reminder settings, balance, tickets to remind
 * about, exchange, and location saving.
 */
public interface TaskServiceInteractor {

    g_2<Event> events();

    u_2<Boolean> isExchangeNeeded();

    u_2<Boolean> isReminderEnabled();

    u_2<Long> getReminderTime();

    u_2<RepeatingCondition> getRepeatingCondition();

    g_2<Double> getBalance();

    u_2<List<Ticket>> getTicketsForReminding();

    a_2 saveReminded(Ticket ticket);

    a_2 exchange();

    a_2 saveLocation();

}
