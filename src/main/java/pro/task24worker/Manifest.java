/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package pro.task24worker;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "pro.task24worker.permission.C2D_MESSAGE";
    }
}
