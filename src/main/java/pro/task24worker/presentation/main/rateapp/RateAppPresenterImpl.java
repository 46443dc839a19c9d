/*
 * Presenter behind the rate-app dialog's three buttons. Each button subscribes to one
 * RateAppHelper Completable (never, later or apply), which runs on the io scheduler and is
 * observed on the ui scheduler. The resulting subscription goes to the base presenter's
 * CompositeDisposable. The view closes on success and on error alike. Only a successful positive
 * choice navigates to PlayMarketScreen, and it does so before closing the view.
 */
package pro.task24worker.presentation.main.rateapp;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.BasePresenterImpl;
import pro.task24worker.presentation.main.PlayMarketScreen;
import pro.task24worker.utils.RateAppHelper;
import pro.task24worker.utils.ext.ExtRxKt;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class RateAppPresenterImpl extends BasePresenterImpl<RateAppView> implements RateAppPresenter {
    /**
     * Supplies the Completable for each button choice.
     */
    private final RateAppHelper rateAppHelper;
    private final TaskRouter router;
    private final SchedulerProvider schedulerProvider;

    public RateAppPresenterImpl(TaskRouter taskRouter, SchedulerProvider schedulerProvider, RateAppHelper rateAppHelper) {
        Intrinsics.checkNotNullParameter(taskRouter, "router");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        Intrinsics.checkNotNullParameter(rateAppHelper, "rateAppHelper");
        this.router = taskRouter;
        this.schedulerProvider = schedulerProvider;
        this.rateAppHelper = rateAppHelper;
    }

    /**
     * All three handler helpers only check that the function is non-null and invoke it with the
     * error; they differ only by which button path uses them.
     */
    private static final void callNegativeHandler(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "function1");
        function1.invoke(obj);
    }

    private static final void callNeutralHandler(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "function1");
        function1.invoke(obj);
    }

    private static final void callPositiveHandler(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "function1");
        function1.invoke(obj);
    }

    // Entry points used by the shared Rx action and consumer classes
    public static void closeAfterNegative(RateAppPresenterImpl rateAppPresenterImpl) {
        closeViewNegative(rateAppPresenterImpl);
    }

    public static void invokeNegativeHandler(Function1 function1, Object obj) {
        callNegativeHandler(function1, obj);
    }

    public static void invokePositiveHandler(Function1 function1, Object obj) {
        callPositiveHandler(function1, obj);
    }

    public static void invokeNeutralHandler(Function1 function1, Object obj) {
        callNeutralHandler(function1, obj);
    }

    public static void closeAfterNeutral(RateAppPresenterImpl rateAppPresenterImpl) {
        closeViewNeutral(rateAppPresenterImpl);
    }

    /**
     * getView() may be null, for example after detach, so close() is skipped then and nothing
     * throws.
     */
    private static final void closeViewNegative(RateAppPresenterImpl rateAppPresenterImpl) {
        Intrinsics.checkNotNullParameter(rateAppPresenterImpl, "rateAppPresenterImpl");
        RateAppView rateAppView = rateAppPresenterImpl.getView();
        if (rateAppView != null) {
            rateAppView.close();
        }
    }

    private static final void closeViewNeutral(RateAppPresenterImpl rateAppPresenterImpl) {
        Intrinsics.checkNotNullParameter(rateAppPresenterImpl, "rateAppPresenterImpl");
        RateAppView rateAppView = rateAppPresenterImpl.getView();
        if (rateAppView != null) {
            rateAppView.close();
        }
    }

    /**
     * Navigation comes first, so the Play Market screen is requested even when no view is attached
     * to close.
     */
    private final void onApply() {
        this.router.navigateTo(new PlayMarketScreen());
        RateAppView rateAppView = getView();
        if (rateAppView != null) {
            rateAppView.close();
        }
    }

    /**
     * Called on positive completion and by RateAppClickAction for id 0; the null check in
     * applyPositive makes a null presenter throw.
     */
    public static void runApply(RateAppPresenterImpl rateAppPresenterImpl) {
        applyPositive(rateAppPresenterImpl);
    }

    private static final void applyPositive(RateAppPresenterImpl rateAppPresenterImpl) {
        Intrinsics.checkNotNullParameter(rateAppPresenterImpl, "rateAppPresenterImpl");
        rateAppPresenterImpl.onApply();
    }

    // Closes the dialog when storing the "rate" choice fails
    final class CloseOnPositiveError extends Lambda implements Function1 {
        CloseOnPositiveError() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Throwable) obj);
            return Unit.INSTANCE;
        }

        /**
         * The error is not inspected or shown; the dialog closes exactly as it would after a
         * successful negative or neutral choice.
         */
        public final void invoke(Throwable error) {
            RateAppView rateAppView = RateAppPresenterImpl.this.getView();
            if (rateAppView != null) {
                rateAppView.close();
            }
        }
    }

    // Closes the dialog when storing the "later" choice fails
    final class CloseOnNeutralError extends Lambda implements Function1 {
        CloseOnNeutralError() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Throwable) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable error) {
            RateAppView rateAppView = RateAppPresenterImpl.this.getView();
            if (rateAppView != null) {
                rateAppView.close();
            }
        }
    }

    // Closes the dialog when storing the "never" choice fails
    final class CloseOnNegativeError extends Lambda implements Function1 {
        CloseOnNegativeError() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Throwable) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable error) {
            RateAppView rateAppView = RateAppPresenterImpl.this.getView();
            if (rateAppView != null) {
                rateAppView.close();
            }
        }
    }

    @Override
    public void onNegativePressed() {
        CompositeDisposable disposables = getDisposables();
        // subscribeOn moves the helper work to the io scheduler, and observeOn delivers completion
        // and errors on the ui scheduler, where close() runs.
        io.reactivex.Completable completable = this.rateAppHelper.never().subscribeOn(this.schedulerProvider.io()).observeOn(this.schedulerProvider.ui());
        // On completion the dialog is only closed.
        io.reactivex.functions.Action onComplete = () -> closeAfterNegative(this);
        CloseOnNegativeError onError = new CloseOnNegativeError();
        // The subscription is passed with the presenter's CompositeDisposable to
        // ExtRxKt.plusAssign; the error lambda routes through the same-named static entry point to
        // CloseOnNegativeError.
        ExtRxKt.plusAssign(disposables, completable.subscribe(onComplete, e -> invokeNegativeHandler(onError, e)));
    }

    @Override
    public void onNeutralPressed() {
        CompositeDisposable disposables = getDisposables();
        // Same threading as the negative path, but uses later(), and on completion calls
        // closeAfterNeutral.
        io.reactivex.Completable completable = this.rateAppHelper.later().subscribeOn(this.schedulerProvider.io()).observeOn(this.schedulerProvider.ui());
        io.reactivex.functions.Action onComplete = () -> closeAfterNeutral(this);
        CloseOnNeutralError onError = new CloseOnNeutralError();
        ExtRxKt.plusAssign(disposables, completable.subscribe(onComplete, e -> invokeNeutralHandler(onError, e)));
    }

    @Override
    public void onPositivePressed() {
        CompositeDisposable disposables = getDisposables();
        io.reactivex.Completable completable = this.rateAppHelper.apply().subscribeOn(this.schedulerProvider.io()).observeOn(this.schedulerProvider.ui());
        // On completion the Play Market screen opens, then the dialog closes.
        io.reactivex.functions.Action onComplete = () -> runApply(this);
        // If apply() fails, the dialog only closes and PlayMarketScreen is never opened.
        CloseOnPositiveError onError = new CloseOnPositiveError();
        ExtRxKt.plusAssign(disposables, completable.subscribe(onComplete, e -> invokePositiveHandler(onError, e)));
    }
}
