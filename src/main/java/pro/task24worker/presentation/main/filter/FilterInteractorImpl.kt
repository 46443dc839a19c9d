/*
 * Backs the filter screen with repository access wrapped in RxJava types. Categories come from
 * CategoryRepository as a name-sorted list, the radius is read and written through
 * SettingsRepository, and a category's filtered flag is changed by loading the entity, copying it
 * and saving it. requestExchange resets the last exchange time and emits an event for the task
 * service.
 */
package pro.task24worker.presentation.main.filter

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import pro.task24worker.data.local.database.entity.CategoryEntity
import pro.task24worker.data.local.model.Category
import pro.task24worker.data.local.repo.CategoryRepository
import pro.task24worker.data.local.repo.LastUpdateRepository
import pro.task24worker.data.local.repo.SettingsRepository
import pro.task24worker.service.task.TaskServiceEvent
import pro.task24worker.utils.event.EventHelper

@Singleton
class FilterInteractorImpl @Inject constructor(
    private val categoryRepository: CategoryRepository,
    private val lastUpdateRepository: LastUpdateRepository,
    private val settingsRepository: SettingsRepository,
    private val eventHelper: EventHelper
) : FilterInteractor {

    private fun toCategories(entities: List<CategoryEntity>) = entities.map {
        Category(
            id = it.id, name = it.name,
            iconUrl = "${it.photoUrl}?${it.photoUpdate}",
            isFiltered = it.isFiltered
        )
    }

    override fun getCategories(): Single<List<Category>> {
        // defaultIfEmpty and first turn a source that may complete without emitting into a Single
        // holding an empty list; only the first list emitted is mapped and sorted by name.
        return categoryRepository.getAll()
            .defaultIfEmpty(emptyList())
            .first(emptyList())
            .map { toCategories(it).sortedBy { category -> category.name } }
    }

    override fun getRadius(): Single<Int> {
        return Single.fromCallable { settingsRepository.getRadius() }
    }

    override fun requestExchange() {
        lastUpdateRepository.setLastUpdateExchange(0)
        eventHelper.accept(TaskServiceEvent.RequestExchange)
    }

    override fun setFiltered(id: String, isFiltered: Boolean): Completable {
        return categoryRepository.getBy(id)
            .map { it.copy(isFiltered = isFiltered) }
            .flatMapCompletable { categoryRepository.save(it) }
    }

    override fun setRadius(radius: Int): Completable {
        return Completable.fromAction { settingsRepository.saveRadius(radius) }
    }
}
