/*
 * Display contract taking ready-made date strings: general, registration, acceptance and planned
 * dates.
 */
package pro.task24worker.presentation.ticket;

public interface DateView {

    void showDate(String date);

    void showRegDate(String date);

    void showAcceptDate(String date);

    void showPlanDate(String date);

}
