/*
 * Handles the profile screen's data work: reading the stored profile, preparing a temporary photo
 * file, compressing it to JPEG and uploading it. After a successful upload, the returned photo
 * version is written into the stored profile and the new photo is cached. After that, the
 * temporary file is deleted. If the upload chain fails, the file is deleted as well. Events from
 * the event helper are passed through unchanged.
 */
package pro.task24worker.presentation.profile

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File

import pro.task24worker.data.local.database.entity.ProfileEntity
import pro.task24worker.data.local.repo.ProfileRepository
import pro.task24worker.data.local.repo.UserRepository
import pro.task24worker.data.remote.model.result.LoadUserPhotoResult
import pro.task24worker.utils.event.Event
import pro.task24worker.utils.event.EventHelper
import pro.task24worker.utils.ext.long
import pro.task24worker.utils.ext.processDataAndReturnMessage
import pro.task24worker.utils.file.FileManager
import pro.task24worker.utils.image.ImageHelper
import pro.task24worker.utils.image.ImageManager
import pro.task24worker.utils.image.ImageSender


class ProfileInteractorImpl(
    private val userRepository: UserRepository,
    private val profileRepository: ProfileRepository,

    private val fileManager: FileManager,
    private val imageManager: ImageManager,
    private val imageSender: ImageSender,
    private val imageHelper: ImageHelper,

    private val eventHelper: EventHelper
) : ProfileInteractor {

    /**
     * Only the first profile the repository emits is used; if the stream ends without one, the
     * Single fails.
     */
    override fun getProfile(): Single<ProfileEntity> {
        return profileRepository.get().firstOrError()
    }

    override fun getTempFile(): Single<File> {
        return fileManager.getTempFile()
    }

    override fun getCompressedImage(file: File): Single<File> {
        return imageManager.getCompressedImage(file, "jpg")
    }

    override fun sendImageToServer(file: File): Single<String> {
        // A missing photoUpdate in the upload result becomes version 0. The temporary file is
        // removed only after the profile update completes.
        val message = imageSender.send(file)
            .processDataAndReturnMessage { data: LoadUserPhotoResult ->
                updateProfile(
                    photoUpdate = data.photoUpdate?.long() ?: 0L
                )
                    .andThen(
                        fileManager.removeFile(file)
                    )
            }

        // On failure the temporary file is removed as well, then the error is passed on
        return message.onErrorResumeNext { error: Throwable ->
            fileManager.removeFile(file)
                .andThen(
                    Single.error<String>(error)
                )
        }
    }

    private fun updateProfile(photoUpdate: Long): Completable {
        // If the repository yields no profile, the Maybe is empty and the Completable finishes
        // without updating anything.
        val profile = profileRepository.get().firstElement()
        val updatedProfile = profile.map { it ->
            it.copy(
                photoUpdate = photoUpdate
            )
        }
        // The image is cached before the profile row is saved, so a caching failure stops the
        // update.
        return updatedProfile.flatMapCompletable { it ->
            updateImage(it.id, photoUpdate)
                .andThen(
                    profileRepository
                        .update(it)
                )
        }
    }

    private fun updateImage(id: String, version: Long): Completable {
        val domain = userRepository.getDomain()
        // Nothing to cache without a domain
        if (domain.isEmpty())
            return Completable.complete()

        val url = "${System.getProperty("task24.server")?.let { "$it/$domain" } ?: "http://$domain.worker.example"}/sys/$id/photo_big.png?$version"
        val fileName = "profile_$id"

        return imageHelper.cacheImage(
            url,
            version,
            fileName
        )
    }

    override fun events(): Flowable<Event> =
        eventHelper.consume()
}
