/*
 * Holds a FilterPresenterImpl and a kind; run calls runRadiusSet for kind 0 and
 * runFilterPressedChange for any other kind.
 */
package pro.task24worker.presentation.main.filter;

public final class PresenterTask implements m7.a_2 {

    public final int kind;
    public final FilterPresenterImpl presenter;

    public PresenterTask(FilterPresenterImpl presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Only 0 is singled out, so any nonzero kind, including a negative one, takes the
        // filter-pressed branch.
        switch (this.kind) {
            case 0:
                FilterPresenterImpl.runRadiusSet(this.presenter);
                return;
            default:
                FilterPresenterImpl.runFilterPressedChange(this.presenter);
                return;
        }
    }
}
