/*
 * Holds a target, an int value and a kind; run passes the value to one of two static interactor
 * handlers chosen by kind.
 */
package pro.task24worker.presentation.main.filter;

import pro.task24worker.presentation.map.TicketMapInteractorImpl;

public final class InteractorTask implements m7.a_2 {

    public final int value;
    public final int kind;
    public final Object target;

    public InteractorTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Kind 0 treats target as a FilterInteractorImpl and passes value to storeRadius. Any
        // other kind treats it as a TicketMapInteractorImpl for applyMainScreenMode.
        switch (this.kind) {
            case 0:
                FilterInteractorImpl.storeRadius((FilterInteractorImpl) this.target, this.value);
                return;
            default:
                TicketMapInteractorImpl.applyMainScreenMode((TicketMapInteractorImpl) this.target, this.value);
                return;
        }
    }
}
