/*
 * Builds the category list and ticket counts from local repositories. One search point decides
 * which tickets count: the user's stored position, or the profile's when the user's is empty. A
 * ticket counts when it is in the distributing state and lies within the settings radius of that
 * point. When there is no point or the radius is zero, every distributing ticket counts.
 * getCategories rebuilds and name-sorts the whole list on each emission of filtered categories,
 * while getCount gives one total across all of them.
 */
package pro.task24worker.presentation.main.category;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

import pro.task24worker.data.local.database.entity.CategoryEntity;
import pro.task24worker.data.local.database.entity.TicketEntity;
import pro.task24worker.data.local.model.Category;
import pro.task24worker.data.local.model.Coordinates;
import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.utils.event.Event;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.ext.ExtCoordinatesKt;
import pro.task24worker.utils.ext.ExtRxKt;

public final class CategoryInteractorImpl implements CategoryInteractor {
    private final CategoryRepository categoryRepository;
    private final SettingsRepository settingsRepository;
    private final ProfileRepository profileRepository;
    private final UserRepository userRepository;
    private final TicketRepository ticketRepository;
    private final EventHelper eventHelper;

    @Override
    public Flowable<List<Category>> getCategories() {
        // Each new filtered list from the repository re-reads the coordinates and recounts. The
        // sort runs last because the merged per-category results arrive in completion order, not
        // input order.
        return  categoryRepository.getFiltered()
                .flatMapSingle(it -> {
                    return this.getFilteredCategories(it);
                })
                .map(it -> CategorySorter.INSTANCE.invoke(it));
    }

    private Single<List<Category>> getFilteredCategories(final List<CategoryEntity> categoryEntities) {
        return getCoordinates().flatMap(it -> {
            return toCategories(categoryEntities, it);
        });
    }

    public CategoryInteractorImpl(final CategoryRepository categoryRepository,
                           final SettingsRepository settingsRepository,
                           final ProfileRepository profileRepository,
                           final UserRepository userRepository,
                           final TicketRepository ticketRepository,
                           final EventHelper eventHelper) {
        this.categoryRepository = categoryRepository;
        this.settingsRepository = settingsRepository;
        this.profileRepository = profileRepository;
        this.userRepository = userRepository;
        this.ticketRepository = ticketRepository;
        this.eventHelper = eventHelper;
    }

    @Override
    public Flowable<Event> events() {
        return eventHelper.consume();
    }

    @Override
    public Completable setTicketsModeOn() {
        // Nothing is written until the Completable is subscribed; the mode value 1 is stored as
        // given.
        return Completable.fromAction(() -> settingsRepository.setMainScreenMode(1));
    }

    @Override
    public Single<Integer> getCount() {
        // Only the first filtered list is used. An error, or a stream that ends without items,
        // yields an empty id list, and the ids are paired with the coordinates before one combined
        // count is fetched.
        return ExtRxKt.zipWith(categoryRepository.getFiltered()
                        .onErrorReturnItem(Collections.emptyList()).first(Collections.emptyList())
                        .map(it -> CategoryIdCollector.INSTANCE.invoke(it)), getCoordinates())
                .flatMap(pair -> {
                    return this.getTotalCountBy(pair.getFirst(), pair.getSecond());
                });
    }

    @Override
    public Single<Boolean> isTicketExists(final String ticketId) {
        // Any stored ticket maps to true; when the lookup finds nothing, the default false is
        // emitted.
        return ticketRepository.getBy(ticketId).map(it -> TicketExistsMapper.INSTANCE.invoke(it)).toSingle(false);
    }

    private Single<Integer> getTotalCountBy(final List<String> categoryId,
                                                 final Coordinates targetCoordinates) {
        // Only distributing tickets are fetched, matched by state ordinal. Just the first emitted
        // list is counted, and an error or an empty stream gives 0, so a failed count shows as 0
        // rather than as an error.
        return ticketRepository.getBy(categoryId, new int[]{Ticket.State.DISTRIBUTING.ordinal()})
                .map(it -> {
                    return this.filteredTotalCount(it, targetCoordinates);
                }).onErrorReturnItem(0).first(0);
    }

    private Single<Integer> getNewCountBy(final List<String> categoryId,
                                               final Coordinates targetCoordinates) {
        // Runs the same query as getTotalCountBy; only the filter applied to the fetched list
        // differs.
        return ticketRepository.getBy(categoryId, new int[]{Ticket.State.DISTRIBUTING.ordinal()})
                .map(it -> {
                    return this.filteredNewCount(it, targetCoordinates);
                }).onErrorReturnItem(0).first(0);
    }

    // User coordinates win; profile coordinates are used when the user has none
    private Single<Coordinates> getCoordinates() {
        return ExtRxKt.zipWith(getUserCoordinates(), getProfileCoordinates())
                .map(it -> PreferredCoordinates.INSTANCE.invoke(it));
    }

    private Single<Coordinates> getUserCoordinates() {
        return Single.fromCallable(() -> {
            return new Coordinates(userRepository.getLatitude(), userRepository.getLongitude());
        });
    }

    private Single<Coordinates> getProfileCoordinates() {
        // If the profile stream ends without an item, empty coordinates are used. The user's
        // coordinates then decide, and if those are empty too, distance filtering is switched off.
        return profileRepository.get().map(it -> ProfileToCoordinates.INSTANCE.invoke(it)).first(Coordinates.Companion.getEMPTY());
    }

    // Counts tickets within the radius; without coordinates or radius every ticket counts
    private final int filteredTotalCount(List<TicketEntity> tickets, Coordinates targetCoordinates) {
        if (targetCoordinates.isEmpty()) {
            return tickets.size();
        }
        // The setting is multiplied by 1000 before it is compared with distanceTo. For example, a
        // setting of 5 gives 5000, so a ticket at distance 4800 counts and one at 5200 does not.
        int radius = settingsRepository.getRadius() * 1000;
        if (radius == 0) {
            return tickets.size();
        }
        int count = 0;
        for (TicketEntity it : tickets) {
            Coordinates coord = new Coordinates(it.getLat(), it.getLng());
            // The pre-increment runs only for tickets inside the radius. A negative count means it
            // wrapped past Integer.MAX_VALUE, which throws instead of returning a wrong total.
            if (ExtCoordinatesKt.distanceTo(coord, targetCoordinates) <= radius && ++count < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        return count;
    }

    // Counts new tickets within the radius; without coordinates or radius every new ticket counts
    private final int filteredNewCount(List<TicketEntity> tickets, Coordinates targetCoordinates) {
        // The three branches mirror filteredTotalCount, but each one counts only tickets flagged
        // as new.
        int count = 0;
        if (targetCoordinates.isEmpty()) {
            for (TicketEntity it : tickets) {
                if (it.isNew() && ++count < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
            return count;
        }
        int radius = settingsRepository.getRadius() * 1000;
        if (radius == 0) {
            for (TicketEntity it : tickets) {
                if (it.isNew() && ++count < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
            return count;
        }
        for (TicketEntity it : tickets) {
            // Short-circuit order means the distance is computed only for new tickets.
            if (it.isNew()
                    && ExtCoordinatesKt.distanceTo(new Coordinates(it.getLat(), it.getLng()), targetCoordinates) <= radius
                    && ++count < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        return count;
    }

    private final Single<List<Category>> toCategories(final List<CategoryEntity> categoryEntities, final Coordinates targetCoordinates) {
        List<Single<Category>> categories = new ArrayList<>(categoryEntities.size());
        for (CategoryEntity it : categoryEntities) {
            // Each category gets two queries, one for the total and one for new tickets, which are
            // zipped into a Category whose last flag is false.
            categories.add(Single.zip(getTotalCountBy(Collections.singletonList(it.getId()), targetCoordinates), getNewCountBy(Collections.singletonList(it.getId()), targetCoordinates), (totalCount, newCount) -> {
                // The photo update value is appended as a query, so url a.png with update 3
                // becomes a.png?3, and the URL changes whenever that value does.
                return new Category(it.getId(), it.getName(), it.getPhotoUrl() + "?" + it.getPhotoUpdate(), totalCount, newCount, false);
            }));
        }
        // merge subscribes to every category single and collects the results in completion order;
        // an empty category list yields an empty list.
        return Single.merge(categories).toList();
    }
}
