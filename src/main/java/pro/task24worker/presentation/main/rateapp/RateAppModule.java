/*
 * Supplies the rate-app presenter by building a RateAppPresenterImpl from a router, a scheduler
 * provider and a rate-app helper.
 */
package pro.task24worker.presentation.main.rateapp;

import kotlin.jvm.internal.Intrinsics;

import pro.task24worker.di.PerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.utils.RateAppHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class RateAppModule {
    @PerScreen
    public final RateAppPresenter providePresenter(TaskRouter taskRouter, SchedulerProvider schedulerProvider, RateAppHelper rateAppHelper) {
        // Each of these checks throws with the parameter name if the argument is null.
        Intrinsics.checkNotNullParameter(taskRouter, "router");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        Intrinsics.checkNotNullParameter(rateAppHelper, "rateAppHelper");
        return new RateAppPresenterImpl(taskRouter, schedulerProvider, rateAppHelper);
    }
}
