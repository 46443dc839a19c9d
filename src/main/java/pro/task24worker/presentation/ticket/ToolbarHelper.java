/*
 * Single-method contract for switching notes availability; TicketView declares the same method.
 */
package pro.task24worker.presentation.ticket;

public interface ToolbarHelper {

    void setNotesAvailable(boolean available);
}
