/*
 * Display contract for the extra-information section: header and body visibility, a toggle, and
 * text.
 */
package pro.task24worker.presentation.ticket;

public interface MoreView {
    void showMoreHeader();

    void hideMoreHeader();

    void toggleMore();

    void setMore(String noInfo);

    void showMore();

    void hideMore();
}
