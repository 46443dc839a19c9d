package pro.task24worker.utils;

import i7.a_2;
import i7.u_2;

public interface RateAppHelper {

    /**
     * Stored choice codes. NEVER is 0, so the implementation detects that no choice exists by a
     * missing key, not by value.
     */
    public static final int APPLY = 1;

    public static final int LATER = 2;

    public static final int NEVER = 0;

    public static final Companion COMPANION = Companion.INSTANCE;

    public a_2 apply();

    public u_2<Boolean> canRate();

    public a_2 later();

    public a_2 never();

    public a_2 stepForward();

    public static final class Companion {

        public static final int APPLY = 1;

        public static final int LATER = 2;

        public static final int NEVER = 0;

        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
