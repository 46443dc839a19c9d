/*
 * Display contract for the notes section: header and body visibility, a toggle, and the notes
 * text.
 */
package pro.task24worker.presentation.ticket;

public interface NotesView {
    void showNotesHeader();

    void hideNotesHeader();

    void toggleNotes();

    void setNotes(String notes);

    void showNotes();

    void hideNotes();
}
