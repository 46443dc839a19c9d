/*
 * Wraps an ExchangeHandlerImpl as a Callable whose call picks one static body by kind, handing it
 * the stored handler.
 */
package pro.task24worker.service.task.handler;

import java.util.concurrent.Callable;

public final class ExchangeCallable implements Callable {
    // selects which body of the handler is run
    public final int kind;
    public final ExchangeHandlerImpl handler;

    public ExchangeCallable(ExchangeHandlerImpl exchangeHandlerImpl, int i) {
        this.kind = i;
        this.handler = exchangeHandlerImpl;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return ExchangeHandlerImpl.callExchangeTask(handler);
            // Any kind other than 0, including negative values, runs the check body.
            default:
                return ExchangeHandlerImpl.callExchangeCheck(handler);
        }
    }
}
