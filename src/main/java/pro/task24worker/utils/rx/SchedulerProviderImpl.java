package pro.task24worker.utils.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Scheduler;


public final class SchedulerProviderImpl implements SchedulerProvider {

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler newThread() {
        return Schedulers.newThread();
    }

    @Override
    public Scheduler single() {
        return Schedulers.single();
    }

    @Override
    public Scheduler ui() {
        // mainThread() checks the ui scheduler on every call, so a missing one fails here with
        // "scheduler == null" instead of later.
        return AndroidSchedulers.mainThread();
    }
}
