/*
 * Contract for five stored long values (exchange, exchange time, location, push, ticket), each
 * with its own getter and setter, plus one call that clears them all.
 */
package pro.task24worker.data.local.repo;

public interface LastUpdateRepository {
    void clear();

    long getLastExchangeTime();

    long getLastPushTime();

    long getLastUpdateExchange();

    long getLastUpdateLocation();

    long getLastUpdateTicket();

    void setLastExchangeTime(long value);

    void setLastPushTime(long value);

    void setLastUpdateExchange(long value);

    void setLastUpdateLocation(long value);

    void setLastUpdateTickets(long value);
}
