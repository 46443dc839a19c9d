/*
 * Contract for an event bus: push events in, observe them as a Flowable.
 */
package pro.task24worker.utils.event;

import io.reactivex.Flowable;

public interface EventHelper {

    public abstract void accept(Event event);

    public abstract Flowable<Event> consume();

}
