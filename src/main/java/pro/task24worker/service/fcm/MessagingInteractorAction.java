/*
 * Hands an emitter to one of two static MessagingInteractor topic routines, so one class serves
 * both directions, and the stored kind picks the branch each time a() runs.
 */
package pro.task24worker.service.fcm;

import i7.b_2;
import i7.d_2;

// Completable source for a topic: kind 0 subscribes, any other kind unsubscribes.
public final class MessagingInteractorAction implements d_2 {
    public final int kind;
    public final String topic;

    public MessagingInteractorAction(String topic, int kind) {
        this.kind = kind;
        this.topic = topic;
    }

    @Override
    public final void a(b_2 emitter) {
        // Only 0 is tested, so kind 1, -1 or 7 all take the unsubscribe path.
        switch (kind) {
            case 0:
                MessagingInteractor.subscribeOnTopic(topic, emitter);
                return;
            default:
                MessagingInteractor.runUnsubscribeFromTopic(topic, emitter);
                return;
        }
    }
}
