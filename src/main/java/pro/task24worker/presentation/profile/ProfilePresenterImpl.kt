/*
 * Runs the worker profile screen and its avatar change flow. When attached, it subscribes to the
 * interactor's event stream and then loads the profile, pushing each field into the view. Pressing
 * the photo starts a camera permission check. The camera outcome comes back as a PermissionEvent
 * on that stream and leads to the photo dialog, a rationale or a denied-by-user prompt. A chosen
 * image is cropped, compressed, shown and uploaded. Every subscription goes into the base class
 * `disposables`, and request code 1000 links the settings navigation to `handleResult`.
 */
package pro.task24worker.presentation.profile

import java.io.File

import pro.task24worker.data.local.model.Profile
import pro.task24worker.navigation.AppSettingsScreen
import pro.task24worker.navigation.TaskRouter
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.presentation.base.ErrorHandler
import pro.task24worker.utils.event.Event
import pro.task24worker.utils.ext.amount
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.ext.toViewDateWithYear
import pro.task24worker.utils.image.ImageCropper
import pro.task24worker.utils.image.ImageCropperException
import pro.task24worker.utils.permission.PermissionEvent
import pro.task24worker.utils.permission.PermissionHelper
import pro.task24worker.utils.permission.PermissionRequest
import pro.task24worker.utils.rx.SchedulerProvider

class ProfilePresenterImpl(
    private val interactor: ProfileInteractor,
    private val router: TaskRouter,
    private val permissionHelper: PermissionHelper,
    private val schedulerProvider: SchedulerProvider,
    private val imageCropper: ImageCropper,
    errorHandler: ErrorHandler
) : BasePresenterImpl<ProfileView>(errorHandler), ProfilePresenter {

    override fun onAttach(view: ProfileView) {
        super.onAttach(view)

        // The event subscription is set up before the profile load, so permission events are
        // handled from the moment the view is attached.
        subscribeOnEvents()

        getProfile()
    }

    override fun onClosePressed() {
        router.exit()
    }

    override fun onTicketsClick() {
        view?.toggleTicketsBlock()
    }

    override fun onBalanceClick() {
        view?.toggleBalanceBlock()
    }

    override fun onAccountClick() {
        view?.toggleAccountBlock()
    }

    override fun onPhotoPressed() {
        checkCameraPermissions()
    }

    override fun handlePermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        permissionHelper.handlePermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * 1000 is the same code that `showCameraDeniedByUser` passes to `navigateForResult`. Coming
     * back from settings runs the permission check again, which restarts the photo flow if the
     * user granted access there. Other request codes are ignored.
     */
    override fun handleResult(requestCode: Int, resultCode: Int, uri: String) {
        when (requestCode) {
            // returning from the app settings screen
            1000 -> checkCameraPermissions()
        }
    }

    private fun handleImageRequestResult(file: File) {
        processImage(file)
    }

    private fun getProfile() {
        // Loading and mapping run on the io scheduler and results arrive on the ui scheduler. The
        // spinner is shown on subscribe and hidden on both success and error, so it does not stay
        // visible once the request ends.
        disposables += interactor.getProfile()
            .map(::Profile)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { view?.showLoading() }
            .doOnError { view?.hideLoading() }
            .doOnSuccess { view?.hideLoading() }
            .subscribe({ handleProfile(it) }, { onError(it) })
    }

    private fun handleProfile(profile: Profile) {
        view?.showAvatar(profile.id)
        view?.showName(profile.name)
        view?.showDate(profile.regDate.toViewDateWithYear())
        view?.showRating(profile.rating.toFloat())

        view?.showRegion(profile.region)
        view?.showCity(profile.city)
        view?.showStreet(profile.address)
        view?.showPhone(profile.phone)
        view?.showMail(profile.mail)

        val balanceView = view
        // Only a strictly positive balance counts as positive. A balance of 0.0 takes the negative
        // branch, so it is shown with `showNegativeBalance`.
        if (profile.balance > 0.0) {
            balanceView?.showPositiveBalance(profile.balance.amount())
        } else {
            balanceView?.showNegativeBalance(profile.balance.amount())
        }

        view?.showBalanceLimit(profile.balanceLimit.amount())
        view?.showTicketsLimit(profile.processingLimit.toString())
    }

    private fun checkCameraPermissions() {
        permissionHelper.checkPermissions(PermissionRequest.Camera.INSTANCE)
    }

    private fun showCameraPermissionsRationale() {
        view?.showPermissionRationale(PermissionRequest.Camera.INSTANCE) { requestCameraPermissions() }
    }

    private fun requestCameraPermissions() {
        permissionHelper.requestPermissions(PermissionRequest.Camera.INSTANCE)
    }

    private fun showCameraDeniedByUser() {
        view?.showPermissionDeniedByUser(PermissionRequest.Camera.INSTANCE) {
            router.navigateForResult(AppSettingsScreen(), 1000)
        }
    }

    private fun showPhotoDialog() {
        view?.showPhotoDialog { handlePhotoOption(it) }
    }

    private fun handlePhotoOption(index: Int) {
        // Index 0 requests an image with `isCameraChosen` false and index 1 with it true. Any
        // other index does nothing.
        when (index) {
            0 -> performImageRequest(false)
            1 -> performImageRequest(true)
        }
    }

    private fun performImageRequest(isCameraChosen: Boolean) {
        // Failures from the cropper are routed to `handleImageRequestError` rather than the
        // generic `onError`, so permission-related cropper codes can reopen the permission
        // dialogs.
        disposables += imageCropper.getCroppedImage(isCameraChosen)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ handleImageRequestResult(it) }, { handleImageRequestError(it) })
    }

    private fun processImage(file: File) {
        // Compression runs on io. The compressed image is then shown as the avatar on ui before
        // the upload starts, and the chain switches back to io for `sendImageToServer`. Photo
        // taking stays disabled from subscription until the upload finishes or fails.
        disposables += interactor.getCompressedImage(file)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSuccess { image -> view?.showAvatar(image) }
            .observeOn(schedulerProvider.io())
            .flatMap { interactor.sendImageToServer(it) }
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { onPhotoLoadStarted() }
            .doOnError { onPhotoLoadFinished() }
            .subscribe({ message -> onPhotoLoadFinished(message) }, { onError(it, view) })
    }

    private fun onPhotoLoadStarted() {
        view?.showPhotoLoading()
        view?.setPhotoTakingAvailable(false)
    }

    private fun onPhotoLoadFinished(message: String = "") {
        // An empty message means nothing is shown. The error path depends on this, because it
        // calls this method without a message.
        if (message.isNotEmpty()) {
            view?.showMessage(message)
        }

        view?.hidePhotoLoading()
        view?.setPhotoTakingAvailable(true)
    }

    private fun handleImageRequestError(it: Throwable) {
        when (it) {
            is ImageCropperException -> handleImageCropperException(it)
            else -> view?.showPhotoError()
        }
    }

    private fun handleImageCropperException(e: ImageCropperException) {
        // Code 1 shows the rationale, which can request permission again. Code 2 offers the
        // settings screen, and code 3 is dropped without any feedback. Every other code shows the
        // generic photo error.
        when (e.code) {
            1 -> showCameraPermissionsRationale()
            2 -> showCameraDeniedByUser()
            3 -> return
            else -> {
                view?.showPhotoError()
            }
        }
    }

    private fun subscribeOnEvents() {
        disposables += interactor.events()
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    processEvents(it)
                },
                {
                    onError(it)
                }
            )
    }

    private fun processEvents(event: Event) {
        when (event) {
            is PermissionEvent -> {
                // Events for other permission requests are ignored. Camera events other than
                // Granted or Denied fall through to the denied-by-user prompt, which leads to app
                // settings.
                if (event.request == PermissionRequest.Camera.INSTANCE) {
                    when (event) {
                        is PermissionEvent.Granted -> {
                            showPhotoDialog()
                        }

                        is PermissionEvent.Denied -> {
                            showCameraPermissionsRationale()
                        }

                        else -> {
                            showCameraDeniedByUser()
                        }
                    }
                }
            }
        }
    }
}
