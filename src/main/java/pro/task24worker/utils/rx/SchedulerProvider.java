/*
 * Named RxJava schedulers, so PhoneHandlerImpl picks threads through one interface.
 */
package pro.task24worker.utils.rx;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler computation();

    Scheduler io();

    Scheduler newThread();

    Scheduler single();

    Scheduler ui();
}
