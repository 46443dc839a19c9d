/*
 * Declares the rate-the-app prompt contract: each user answer and the ticket step return a
 * Completable, and canRate a Single of Boolean. The stored choice codes are NEVER 0, APPLY 1 and
 * LATER 2, repeated on Companion.
 */
package pro.task24worker.utils;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface RateAppHelper {

    public static final int APPLY = 1;

    public static final int LATER = 2;

    public static final int NEVER = 0;

    public static final Companion COMPANION = Companion.INSTANCE;

    public Completable apply();

    public Single<Boolean> canRate();

    public Completable later();

    public Completable never();

    public Completable stepForward();

    public static final class Companion {

        public static final int APPLY = 1;

        public static final int LATER = 2;

        public static final int NEVER = 0;

        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
