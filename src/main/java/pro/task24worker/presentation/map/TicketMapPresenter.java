/*
 * Contract the map view talks to. It covers lifecycle calls (onAttach, onResume, onDetach), taps
 * on the map, clusters and items, zoom and menu presses, camera movement and animation callbacks,
 * and location requests. The two cluster click methods return a boolean to their caller, unlike
 * every other handler.
 */
package pro.task24worker.presentation.map;

import java.util.List;

import pro.task24worker.data.local.model.Coordinates;
import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;
import pro.task24worker.presentation.map.adapter.TicketClusterItem;

public interface TicketMapPresenter extends BasePresenter<TicketMapView> {
    void forceRequestLocation();
    @Override
    void onAttach(TicketMapView view);
    void onBackPressed();
    void onCameraModeClick();
    void onCameraMove(
            float zoom,
            Coordinates radius
    );
    void onCategoriesPressed();
    boolean onClusterClick(
            List<TicketClusterItem> tickets,
            Coordinates coordinates
    );
    boolean onClusterItemClick(TicketClusterItem ticket);
    @Override
    void onDetach();
    void onDirectionsPressed(Coordinates coordinates);
    void onFilterPressed();
    void onItemPressed(TicketClusterItem ticket);
    void onMapAnimationCancelled();
    void onMapAnimationFinished();
    void onMapClick(Coordinates coordinates);
    void onMapReady();
    void onNavigateToSettingsPressed();
    void onResume();
    void onTicketsPressed();
    void onUserAction();
    void onZoomInClick();
    void onZoomOutClick();
    void requestLocation();
    void setState(
            int state,
            String errorMessage
    );
}
