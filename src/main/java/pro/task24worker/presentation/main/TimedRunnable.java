/*
 * Defers saving a latitude, longitude and time reading as a run task. The constructor captures the
 * values together with a target and an action code, and run() forwards them to one of two static
 * save helpers.
 */
package pro.task24worker.presentation.main;

import pro.task24worker.service.task.TaskServiceInteractorImpl;

public final class TimedRunnable implements m7.a_2 {
    public final int action;
    public final long time;
    public final Object target;
    public final double latitude;
    public final double longitude;

    public TimedRunnable(Object target, double latitude, double longitude, long time, int action) {
        this.action = action;
        this.target = target;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MainInteractorImpl.saveLocationData((MainInteractorImpl) this.target, this.latitude, this.longitude, this.time);
                return;
            // Every code except 0 goes to TaskServiceInteractorImpl, so the target must be that
            // type or the cast throws.
            default:
                TaskServiceInteractorImpl.saveLocationValues((TaskServiceInteractorImpl) this.target, this.latitude, this.longitude, this.time);
                return;
        }
    }
}
