package pro.task24worker.utils.rx;

import e8.a_2;

import i7.t_2;

import j7.b_2;

import java.util.Objects;

public final class SchedulerProviderImpl implements SchedulerProvider {

    @Override
    public t_2 computation() {
        t_2 scheduler = a_2.b;
        return scheduler;
    }

    @Override
    public t_2 io() {
        t_2 scheduler = a_2.c;
        return scheduler;
    }

    @Override
    public t_2 newThread() {
        t_2 scheduler = a_2.d;
        return scheduler;
    }

    @Override
    public t_2 single() {
        t_2 scheduler = a_2.a;
        return scheduler;
    }

    @Override
    public t_2 ui() {
        // The ui scheduler is checked on every call, so a missing one fails here with "scheduler
        // == null" instead of later.
        b_2 scheduler = j7.a_2.a;
        Objects.requireNonNull(scheduler, "scheduler == null");
        return scheduler;
    }
}
