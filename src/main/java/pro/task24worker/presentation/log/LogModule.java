package pro.task24worker.presentation.log;

import android.content.Context;

import pro.task24worker.data.local.repo.LogRepository;
import pro.task24worker.di.PerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.utils.file.FileManager;
import pro.task24worker.utils.file.FileManagerImpl;
import pro.task24worker.utils.rx.SchedulerProvider;

import t8.f_2;

/**
 * Holds the Context given by LogActivity, which passes itself, so FileManagerImpl works with that
 * activity.
 */
public final class LogModule {
   private final Context context;

   @PerScreen
   public final FileManager provideFileManager() {
      return new FileManagerImpl(this.context);
   }

   @PerScreen
   public final LogInteractor provideInteractor( LogRepository logRepository, FileManager fileManager) {
      f_2.f(logRepository, "logRepository");
      f_2.f(fileManager, "fileManager");
      return new LogInteractorImpl(logRepository, fileManager);
   }

   @PerScreen
   public final LogPresenter providePresenter( LogInteractor logInteractor, TaskRouter router,  SchedulerProvider schedulerProvider) {
      f_2.f(logInteractor, "logInteractor");
      f_2.f(router, "router");
      f_2.f(schedulerProvider, "schedulerProvider");
      return new LogPresenterImpl(logInteractor, router, schedulerProvider);
   }

   public LogModule( Context context) {
      f_2.f(context, "context");
      this.context = context;
   }
}
