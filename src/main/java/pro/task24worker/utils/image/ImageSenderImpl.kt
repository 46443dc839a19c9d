package pro.task24worker.utils.image

import android.content.Context
import androidx.core.content.FileProvider
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import http.FileRequestBody
import timber.log.Timber
import io.reactivex.Single
import pro.task24worker.data.DataWrapper
import pro.task24worker.data.remote.api.ApiProvider
import pro.task24worker.data.remote.model.result.LoadUserPhotoResult
import pro.task24worker.utils.ext.extractData
import java.io.File
import w7.e_2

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
            MediaType.f.a(type)
        } catch (e: IllegalArgumentException) {
            null
        }

        // Create RequestBody.
        val requestBody = FileRequestBody(file, mediaType)

        // Build the form-data part with its Content-Disposition header
        val name = file.name
        val disposition = StringBuilder("form-data; name=")
        MultipartBody.j.a(disposition, "file")
        // The field name is always "file"; filename is added only when the file has a name.
        if (name != null) {
            disposition.append("; filename=")
            MultipartBody.j.a(disposition, name)
        }
        // Header names and values sit in alternating order, each name followed by its value.
        val headerValues = ArrayList<String>(20)
        Headers.i.a("Content-Disposition")
        headerValues.add("Content-Disposition")
        // Trimmed so that no surrounding whitespace reaches the header value.
        headerValues.add(disposition.toString().trim())
        val part = MultipartBody.c.c.a(Headers(headerValues.toTypedArray()), requestBody)

        val result = apiProvider.taskApi()
            .loadUserPhoto(part)
            .extractData()
        return e_2(result) {
            Timber.i("File [${file.name} sent on server]")
        }
    }
}
