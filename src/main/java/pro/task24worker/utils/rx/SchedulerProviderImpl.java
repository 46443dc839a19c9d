package pro.task24worker.utils.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Scheduler;


public final class SchedulerProviderImpl implements SchedulerProvider {

    @Override
    public Scheduler computation() {
        Scheduler scheduler = Schedulers.computation();
        return scheduler;
    }

    @Override
    public Scheduler io() {
        Scheduler scheduler = Schedulers.io();
        return scheduler;
    }

    @Override
    public Scheduler newThread() {
        Scheduler scheduler = Schedulers.newThread();
        return scheduler;
    }

    @Override
    public Scheduler single() {
        Scheduler scheduler = Schedulers.single();
        return scheduler;
    }

    @Override
    public Scheduler ui() {
        // mainThread() checks the ui scheduler on every call, so a missing one fails here with
        // "scheduler == null" instead of later.
        Scheduler scheduler = AndroidSchedulers.mainThread();
        return scheduler;
    }
}
