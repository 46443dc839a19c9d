/*
 * Wraps two static, argument-free TaskServicePresenterImpl routines in one class with a run()
 * method. ATTACH and DETACH are shared instances for kinds 0 and 1, so callers need not create new
 * ones.
 */
package pro.task24worker.service.task;

// Actions of TaskServicePresenterImpl, chosen by kind.
public final class TaskServicePresenterTask implements m7.a_2 {
    public static final TaskServicePresenterTask ATTACH = new TaskServicePresenterTask(0);
    public static final TaskServicePresenterTask DETACH = new TaskServicePresenterTask(1);
    public final int kind;

    public TaskServicePresenterTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 0, not just 1, runs the detach routine.
        switch (kind) {
            case 0:
                TaskServicePresenterImpl.runAttachAction();
                return;
            default:
                TaskServicePresenterImpl.runDetachAction();
                return;
        }
    }
}
