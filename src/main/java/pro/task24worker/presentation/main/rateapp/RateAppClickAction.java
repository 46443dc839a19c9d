/*
 * Runs one of two presenter paths by id: id 0 runs the positive path, which opens Play Market and
 * closes the view; any other id only closes the view.
 */
package pro.task24worker.presentation.main.rateapp;

public final class RateAppClickAction implements m7.a_2 {
    public final int getActionId;
    public final RateAppPresenterImpl presenter;

    public RateAppClickAction(RateAppPresenterImpl rateAppPresenterImpl, int actionId) {
        this.getActionId = actionId;
        this.presenter = rateAppPresenterImpl;
    }

    @Override
    public final void run() {
        // Only 0 is matched exactly; every other value, negative ones included, falls to default.
        switch (getActionId) {
            case 0:
                RateAppPresenterImpl.runApply(this.presenter);
                return;
            default:
                RateAppPresenterImpl.closeAfterNegative(this.presenter);
                return;
        }
    }
}
