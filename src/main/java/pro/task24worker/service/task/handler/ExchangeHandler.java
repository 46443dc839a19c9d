/*
 * Declares the exchange contract: exchange yields a Completable and isExchangeNeeded a Single of
 * Boolean, with AUTO_UPDATE_PERIOD repeated on the Companion singleton.
 */
package pro.task24worker.service.task.handler;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ExchangeHandler {

    public static final long AUTO_UPDATE_PERIOD = 1L;

    public static final Companion COMPANION = Companion.INSTANCE;

    public Completable exchange();

    public Single<Boolean> isExchangeNeeded();

    public static final class Companion {

        public static final long AUTO_UPDATE_PERIOD = 1L;

        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
