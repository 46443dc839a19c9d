/*
 * Callbacks for a drawer item selected by integer id and for the drawer closing.
 */
package pro.task24worker.presentation.main;

public interface DrawerListener {

    void onDrawerItemSelected(int id);

    void onDrawerClosed();

}
