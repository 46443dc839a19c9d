/*
 * Data source for the drawer: the version once, profile and counter streams for the given
 * categories, the last exchange time and an event stream.
 */
package pro.task24worker.presentation.drawer;

import io.reactivex.Flowable;
import io.reactivex.Single;

import kotlin.Pair;

import pro.task24worker.data.local.database.entity.ProfileEntity;
import pro.task24worker.utils.event.Event;

public interface DrawerInteractor {
    Single<String> getVersion();

    Flowable<ProfileEntity> getProfile();

    Flowable<Pair<Integer, Integer>> getCounters(int[] categories);

    Single<Long> getLastExchangeTime();

    Flowable<Event> events();
}
