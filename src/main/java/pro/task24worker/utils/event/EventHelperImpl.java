/*
 * In-process event bus over a PublishProcessor: accept pushes an event to the current subscribers,
 * and consume exposes the same stream with back-pressure buffering.
 */
package pro.task24worker.utils.event;

import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.FlowableProcessor;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;

public final class EventHelperImpl implements EventHelper {

    /**
     * Always holds the PublishProcessor built in the constructor, so the casts below cannot fail.
     */
    private final FlowableProcessor<Event> subject;

    public EventHelperImpl() {
        subject = PublishProcessor.<Event>create();
    }

    @Override
    public void accept(Event event) {
        // Events accepted while nobody is subscribed are dropped, because a PublishProcessor does
        // not replay.
        Intrinsics.checkNotNullParameter(event, "event");
        PublishProcessor less = (PublishProcessor) subject;
        less.onNext(event);
    }

    @Override
    public Flowable<Event> consume() {
        // Each call wraps the processor in a new buffer, so a slow subscriber queues events
        // instead of failing with MissingBackpressureException.
        FlowableProcessor greater = (FlowableProcessor) subject;
        return greater.onBackpressureBuffer();
    }
}
