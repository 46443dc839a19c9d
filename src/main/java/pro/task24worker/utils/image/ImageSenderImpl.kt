package pro.task24worker.utils.image

import android.content.Context
import androidx.core.content.FileProvider
import f9.r_2
import f9.u_2
import f9.v_2
import http.FileRequestBody
import logging.AppLog
import reactive.SingleValue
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

    override fun send(file: File): SingleValue<DataWrapper<LoadUserPhotoResult>> {
        // Create URI
        val fileUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)

        // Parse media type, an unparsable type leaves it unset
        val type = context.contentResolver.getType(fileUri).orEmpty()
        // A type that cannot be parsed throws IllegalArgumentException; catching it lets the
        // upload go ahead with no media type.
        val mediaType = try {
            u_2.f.a(type)
        } catch (e: IllegalArgumentException) {
            null
        }

        // Create RequestBody.
        val requestBody = FileRequestBody(file, mediaType)

        // Build the form-data part with its Content-Disposition header
        val name = file.name
        val disposition = StringBuilder("form-data; name=")
        v_2.j.a(disposition, "file")
        // The field name is always "file"; filename is added only when the file has a name.
        if (name != null) {
            disposition.append("; filename=")
            v_2.j.a(disposition, name)
        }
        // Header names and values sit in alternating order, each name followed by its value.
        val headerValues = ArrayList<String>(20)
        r_2.i.a("Content-Disposition")
        headerValues.add("Content-Disposition")
        // Trimmed so that no surrounding whitespace reaches the header value.
        headerValues.add(disposition.toString().trim())
        val part = v_2.c.c.a(r_2(headerValues.toTypedArray()), requestBody)

        val result = apiProvider.taskApi()
            .loadUserPhoto(part)
            .extractData()
        return e_2(result) {
            AppLog.log("File [${file.name} sent on server]")
        }
    }
}
