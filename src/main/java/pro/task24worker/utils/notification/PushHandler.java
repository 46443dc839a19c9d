/*
 * Contract for an object that processes one string of data per call.
 */
package pro.task24worker.utils.notification;

public interface PushHandler {

    void handle(String data);
}
