package pro.task24worker.utils.rx;

import i7.t_2;

/**
 * Callers depend on this interface, so the schedulers can be replaced in one place.
 */
public interface SchedulerProvider {

    t_2 computation();

    t_2 io();

    t_2 newThread();

    t_2 single();

    t_2 ui();
}
