package pro.task24worker.presentation.map;

import i7.g_2;
import i7.n;
import i7.u_2;

import java.util.List;

import pro.task24worker.data.local.model.Coordinates;
import pro.task24worker.presentation.map.adapter.TicketClusterItem;
import pro.task24worker.utils.event.Event;

public interface TicketMapInteractor {
    g_2<Event> events();
    u_2<Coordinates> getInitialLocation();
    u_2<Coordinates> getLocation();
    n<Coordinates> getLocationStream();
    u_2<MapState> getMapState();
    /**
     * Category ids arrive as a raw int array and the area as a Coordinates value, the same type
     * onCameraMove receives.
     */
    u_2<List<TicketClusterItem>> getTicketMarkers(
            int[] categoryIds,
            Coordinates radius
    );
    g_2<Integer> getRadiusStream();

    i7.a_2 saveMapState(MapState mapState);
    i7.a_2 setMainScreenMode(int mode);
}
