/*
 * Contract for dialing from phone text, with release ending pending work.
 */
package pro.task24worker.utils.phone;

public interface PhoneHandler {

    void call(String phoneNumber);

    void release();
}
