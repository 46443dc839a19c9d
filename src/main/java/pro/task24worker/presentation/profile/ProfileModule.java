/*
 * Builds the profile screen's helpers, its interactor and its presenter, each by a direct
 * constructor call. The stored Context goes into the file, image, sender, cropper and permission
 * helpers. The interactor gets repositories and helpers. The presenter gets the interactor plus
 * the router, permissions, schedulers, cropper and error handler. Every method is marked
 * @PerScreen.
 */
package pro.task24worker.presentation.profile;

import android.content.Context;

import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.PerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.file.FileManager;
import pro.task24worker.utils.file.FileManagerImpl;
import pro.task24worker.utils.image.ImageCropper;
import pro.task24worker.utils.image.ImageCropperImpl;
import pro.task24worker.utils.image.ImageHelper;
import pro.task24worker.utils.image.ImageManager;
import pro.task24worker.utils.image.ImageManagerImpl;
import pro.task24worker.utils.image.ImageSender;
import pro.task24worker.utils.image.ImageSenderImpl;
import pro.task24worker.utils.permission.PermissionHelper;
import pro.task24worker.utils.permission.PermissionHelperImpl;
import pro.task24worker.utils.rx.SchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the Context given by ProfileActivity, which passes itself, so the image cropper can start
 * its pickers from that activity.
 */
public final class ProfileModule {
   private final Context context;

   public ProfileModule(Context context) {
      // A null context fails here, with the parameter named, rather than later inside one of the
      // helpers built from it.
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   @PerScreen
   public final FileManager provideFileManager() {
      return new FileManagerImpl(this.context);
   }

   @PerScreen
   public final ImageManager provideImageManager() {
      return new ImageManagerImpl(this.context);
   }

   @PerScreen
   public final ImageSender provideImageSender(ApiProvider apiProvider) {
      Intrinsics.checkNotNullParameter(apiProvider, "apiProvider");
      // The parameter check runs before construction, so a null ApiProvider fails in this method
      // and no sender is built around it.
      return new ImageSenderImpl(this.context, apiProvider);
   }

   @PerScreen
   public final ImageCropper provideImageCropper() {
      return new ImageCropperImpl(this.context);
   }

   @PerScreen
   public final PermissionHelper providePermissionHelper(EventHelper eventHelper) {
      Intrinsics.checkNotNullParameter(eventHelper, "eventHelper");
      // The EventHelper is checked the same way as the ApiProvider above before it is paired with
      // the stored Context.
      return new PermissionHelperImpl(this.context, eventHelper);
   }

   @PerScreen
   public final ProfileInteractor provideInteractor(UserRepository userRepository, ProfileRepository profileRepository, FileManager fileManager, ImageManager imageManager, ImageSender imageSender, ImageHelper imageHelper, EventHelper eventHelper) {
      return new ProfileInteractorImpl(userRepository, profileRepository, fileManager, imageManager, imageSender, imageHelper, eventHelper);
   }

   @PerScreen
   public final ProfilePresenter providePresenter(ProfileInteractor interactor, TaskRouter router, PermissionHelper permissionHelper, SchedulerProvider schedulerProvider, ImageCropper imageCropper, ErrorHandler errorHandler) {
      // This method does not call provideInteractor itself, so the presenter receives whichever
      // ProfileInteractor the graph passes in.
      return new ProfilePresenterImpl(interactor, router, permissionHelper, schedulerProvider, imageCropper, errorHandler);
   }
}
