/*
 * Display contract for the comment section: header and body visibility, a toggle, and the comment
 * text.
 */
package pro.task24worker.presentation.ticket;

public interface CommentView {
    void showCommentHeader();

    void hideCommentHeader();

    void toggleComment();

    void setComment(String comment);

    void showComment();

    void hideComment();
}
