/*
 * Contract with a single boolean onBackPressed query for objects that react to a back press.
 */
package pro.task24worker.presentation.base;

public interface OnBackPressable {
    boolean onBackPressed();
}
