/*
 * Data work for the profile screen as RxJava sources: the stored profile entity, File-to-File
 * image steps, an upload that yields a String, and an Event stream.
 */
package pro.task24worker.presentation.profile

import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File
import pro.task24worker.data.local.database.entity.ProfileEntity
import pro.task24worker.utils.event.Event

interface ProfileInteractor {

    fun getProfile(): Single<ProfileEntity>

    fun getTempFile(): Single<File>

    fun getCompressedImage(file: File): Single<File>

    fun sendImageToServer(file: File): Single<String>

    fun events(): Flowable<Event>
}
