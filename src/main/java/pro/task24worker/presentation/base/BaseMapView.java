/*
 * View contract for a map screen that initialises its map, shows messages and takes create,
 * resume, pause, stop, destroy and low-memory lifecycle calls.
 */
package pro.task24worker.presentation.base;

public interface BaseMapView extends BaseView {

    void initMap();

    void showMessage(String message);

    void onCreate();

    void onStop();

    void onDestroy();

    void onLowMemory();

    void onResume();

    void onPause();
}
