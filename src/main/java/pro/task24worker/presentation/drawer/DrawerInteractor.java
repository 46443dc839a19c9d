package pro.task24worker.presentation.drawer;

import i7.g_2;
import i7.u_2;

import i8.d_2;

import pro.task24worker.data.local.database.entity.ProfileEntity;
import pro.task24worker.utils.event.Event;

/**
 * Data source for the drawer: version, profile, counters, last exchange time and events.
 */
public interface DrawerInteractor {
    u_2<String> getVersion();

    g_2<ProfileEntity> getProfile();

    g_2<d_2<Integer, Integer>> getCounters(int[] categories);

    u_2<Long> getLastExchangeTime();

    g_2<Event> events();
}
