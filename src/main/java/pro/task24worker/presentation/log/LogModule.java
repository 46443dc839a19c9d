/*
 * Supplies the log screen's file manager, interactor and presenter as FileManagerImpl,
 * LogInteractorImpl and LogPresenterImpl. Each is marked per-screen. The held Context is used only
 * to build the file manager.
 */
package pro.task24worker.presentation.log;

import android.content.Context;

import pro.task24worker.data.local.repo.LogRepository;
import pro.task24worker.di.PerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.utils.file.FileManager;
import pro.task24worker.utils.file.FileManagerImpl;
import pro.task24worker.utils.rx.SchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

public final class LogModule {
   private final Context context;

   @PerScreen
   public final FileManager provideFileManager() {
      return new FileManagerImpl(this.context);
   }

   /**
    * Each provider rejects null arguments with Kotlin's null-check exception before building its
    * object.
    */
   @PerScreen
   public final LogInteractor provideInteractor( LogRepository logRepository, FileManager fileManager) {
      Intrinsics.checkNotNullParameter(logRepository, "logRepository");
      Intrinsics.checkNotNullParameter(fileManager, "fileManager");
      return new LogInteractorImpl(logRepository, fileManager);
   }

   @PerScreen
   public final LogPresenter providePresenter( LogInteractor logInteractor, TaskRouter router,  SchedulerProvider schedulerProvider) {
      Intrinsics.checkNotNullParameter(logInteractor, "logInteractor");
      Intrinsics.checkNotNullParameter(router, "router");
      Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
      return new LogPresenterImpl(logInteractor, router, schedulerProvider);
   }

   /**
    * LogActivity passes itself here, so the file manager works with that activity's Context.
    */
   public LogModule( Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }
}
