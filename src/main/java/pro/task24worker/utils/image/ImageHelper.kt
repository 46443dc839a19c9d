/*
 * RxJava contract for caching an image under a name and later loading it back as a Bitmap.
 */
package pro.task24worker.utils.image

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import com.squareup.picasso.Transformation
import io.reactivex.Completable
import io.reactivex.Single
import pro.task24worker.R

interface ImageHelper {

    fun getCachedImage(
        name: String,
        @DrawableRes placeholder: Int = R.drawable.empty_category,
        transformations: List<Transformation>? = null,
        width: Int? = null,
        height: Int? = null
    ): Single<Bitmap>

    /**
     * Emits no value, only completion or an error.
     */
    fun cacheImage(
        url: String,
        photoUpdate: Long,
        name: String,
        width: Int? = null,
        height: Int? = null
    ): Completable
}
