package pro.task24worker.utils.image

import android.content.Context
import androidx.core.content.FileProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber
import io.reactivex.Single
import pro.task24worker.data.DataWrapper
import pro.task24worker.data.remote.api.ApiProvider
import pro.task24worker.data.remote.model.result.LoadUserPhotoResult
import pro.task24worker.utils.ext.extractData
import java.io.File

class ImageSenderImpl(
    private val context: Context,
    private val apiProvider: ApiProvider
) : ImageSender {

    override fun send(file: File): Single<DataWrapper<LoadUserPhotoResult>> {
        // Create URI
        val fileUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)

        // Parse media type, an unparsable type leaves it unset
        val type = context.contentResolver.getType(fileUri).orEmpty()
        // A type that cannot be parsed throws IllegalArgumentException; catching it lets the
        // upload go ahead with no media type.
        val mediaType = try {
            type.toMediaType()
        } catch (e: IllegalArgumentException) {
            null
        }

        // Create RequestBody.
        val requestBody = file.asRequestBody(mediaType)

        // Build the form-data part with its Content-Disposition header. The field name is always
        // "file"; filename is added only when the file has a name.
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)

        val result = apiProvider.taskApi()
            .loadUserPhoto(part)
            .extractData()
        return result.doOnSuccess {
            Timber.i("File [${file.name} sent on server]")
        }
    }
}
