/*
 * Supplies the filter screen's presenter and interactor by constructing their implementations from
 * the dependencies passed in. It holds no fields, which lets the component builder create a
 * default instance.
 */
package pro.task24worker.presentation.main.filter;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.di.PerScreen;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class FilterModule {

  /**
   * Each call constructs a new presenter; reuse comes only from the DoubleCheck wrapper in
   * DaggerFilterComponent.
   */
  @PerScreen
  public final FilterPresenter providePresenter(FilterInteractor interactor,
                                   SchedulerProvider schedulerProvider) {
    return new FilterPresenterImpl(interactor, schedulerProvider);
  }

  @PerScreen
  public final FilterInteractor provideInteractor(CategoryRepository categoryRepository,
                                     LastUpdateRepository lastUpdateRepository,
                                     SettingsRepository settingsRepository,
                                     EventHelper eventHelper) {
    return new FilterInteractorImpl(categoryRepository,
            lastUpdateRepository, settingsRepository, eventHelper);
  }

}
