/*
 * Display contract for the description section: header and body visibility, a toggle, and the
 * description text.
 */
package pro.task24worker.presentation.ticket;

public interface DescriptionView {
    void showDescriptionHeader();

    void hideDescriptionHeader();

    void toggleDescription();

    void setDescription(String description);

    void showDescription();

    void hideDescription();
}
