package pro.task24worker.utils.event;

import f8.a_2;
import f8.b_2;

import i7.Flowable;

import t8.Intrinsics;

public final class EventHelperImpl implements EventHelper {

    /**
     * Always holds the a_2 built in the constructor, so the casts below cannot fail.
     */
    private final b_2<Event> subject;

    public EventHelperImpl() {
        subject = new a_2<Event>();
    }

    @Override
    public void accept(Event event) {
        Intrinsics.f(event, "event");
        // Both accept and consume use this one instance, so consumers see what accept receives.
        a_2 less = (a_2) subject;
        less.d(event);
    }

    @Override
    public Flowable<Event> consume() {
        b_2 greater = (b_2) subject;
        return greater.n();
    }
}
