/*
 * Creates the interactor and the presenter, each scoped with @PerScreen. It also carries the
 * ticket id given at construction into the presenter, which receives the interactor built here
 * through its parameter.
 */
package pro.task24worker.presentation.main.category;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.di.PerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class CategoryModule {
   private final String ticketId;

   @PerScreen
   public final CategoryInteractor provideInteractor(
           CategoryRepository categoryRepository,
           SettingsRepository settingsRepository,
           TicketRepository ticketRepository,
           ProfileRepository profileRepository,
           UserRepository userRepository,
           EventHelper eventHelper) {
      // The repositories are reordered to match the constructor, where the ticket repository comes
      // fifth rather than third.
      return new CategoryInteractorImpl(categoryRepository, settingsRepository, profileRepository, userRepository, ticketRepository, eventHelper);
   }

   @PerScreen
   public final CategoryPresenter providePresenter(
           CategoryInteractor interactor,
           TaskRouter router,
           SchedulerProvider schedulerProvider,
           ErrorHandler errorHandler) {
      // The ticket id held by this module is handed to the presenter unchanged, alongside the
      // router and scheduler provider.
      return new CategoryPresenterImpl(router, interactor, schedulerProvider, this.ticketId, errorHandler);
   }

   public CategoryModule(String ticketId) {
      this.ticketId = ticketId;
   }
}
