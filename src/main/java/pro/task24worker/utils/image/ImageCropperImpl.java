/*
 * Opens a single-image picker (camera or gallery) through RxPaparazzo with a uCrop step, and turns
 * the result into one cropped File. The constructor builds the crop options once: a single square
 * aspect ratio, a circular dimmed overlay with no frame or grid, and theme colours.
 * getCroppedImage gets a response stream from cropOnce, maps each response through
 * processCropResponse and keeps only the first item. Every failure surfaces as an
 * ImageCropperException whose number says why: 0 for a non-Activity context, 1 to 3 for result
 * codes, and 4 for a missing file.
 */
package pro.task24worker.utils.image;

import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;
import com.yalantis.ucrop.UCrop;

import android.app.Activity;
import android.content.Context;

import com.yalantis.ucrop.model.AspectRatio;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.Objects;

import pro.task24worker.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ImageCropperImpl implements ImageCropper {
    private final AspectRatio aspectRatio;
    private final Context context;
    private final UCrop.Options options;

    public ImageCropperImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The label comes from a string resource, and the 1.0f by 1.0f values make the ratio
        // square.
        AspectRatio ratio = new AspectRatio(context.getString(R.string.profile_cropper_footer), 1.0f, 1.0f);
        this.aspectRatio = ratio;
        UCrop.Options cropOptions = new UCrop.Options();
        cropOptions.setStatusBarColor(getColor(R.color.colorPrimaryDark));
        cropOptions.setToolbarColor(getColor(R.color.colorPrimary));
        cropOptions.setActiveControlsWidgetColor(getColor(R.color.colorAccent));
        // The circular dim layer, with the frame and grid hidden, shows a round preview over the
        // square crop area.
        cropOptions.setCircleDimmedLayer(true);
        cropOptions.setShowCropFrame(false);
        cropOptions.setShowCropGrid(false);
        cropOptions.setToolbarTitle(context.getString(R.string.profile_cropper_title));
        // Only this one ratio is supplied, and index 0 selects it, so the user cannot pick another
        // shape.
        cropOptions.setAspectRatioOptions(0, ratio);
        this.options = cropOptions;
    }

    /**
     * Runs the given function on value and casts its result to File; getCroppedImage's map step
     * calls it.
     */
    public static File applyMapper(Function1 mapper, Object value) {
        return getCroppedImage$lambda$1(mapper, value);
    }

    private static final File getCroppedImage$lambda$1(Function1 mapper, Object value) {
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return (File) mapper.invoke(value);
    }

    private final File processCropResponse(Response<Activity, FileData> response) {
        int resultCode = response.resultCode();
        // Result code 2 maps to error 1 and 3 maps to error 2. Any other code, including 0
        // (RESULT_CANCELED), maps to error 3.
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == 2) {
                throw new ImageCropperException(1);
            }
            if (resultCode != 3) {
                throw new ImageCropperException(3);
            }
            throw new ImageCropperException(2);
        }
        // An OK result still fails with code 4 when either the data or its file is null.
        FileData data = response.data();
        File file = null;
        if (data != null) {
            file = data.getFile();
        }
        if (file == null) {
            throw new ImageCropperException(4);
        }
        return file;
    }

    @Override
    public Single<File> getCroppedImage(boolean camera) {
        Observable<Response<Activity, FileData>> cropOnce = cropOnce(camera);
        final Function1 responseToFile = new Function1<Response<Activity, FileData>, File>() {
            public final File invoke(Response<Activity, FileData> response) {
                Intrinsics.checkNotNullParameter(response, "it");
                return ImageCropperImpl.this.processCropResponse(response);
            }
        };
        Objects.requireNonNull(cropOnce);
        // Any ImageCropperException thrown inside processCropResponse ends the stream and becomes
        // the Single's error.
        Observable<File> mapped = cropOnce.map(value -> applyMapper(responseToFile, value));
        // firstOrError emits the first mapped file; if the source completes without emitting
        // anything, the Single fails with NoSuchElementException.
        return mapped.firstOrError();
    }

    private final int getColor(int colorRes) {
        // ContextCompat resolves the colour resource to an ARGB int on every API level.
        return androidx.core.content.ContextCompat.getColor(this.context, colorRes);
    }

    /**
     * RxPaparazzo.single here needs an Activity; any other Context, such as an application
     * context, returns an error Observable with code 0 and opens no picker.
     */
    private final Observable<Response<Activity, FileData>> cropOnce(boolean camera) {
        Observable<Response<Activity, FileData>> result;
        Context context = this.context;
        if (context instanceof Activity) {
            RxPaparazzo.SingleSelectionBuilder<Activity> builder = RxPaparazzo.single((Activity) context).crop(this.options);
            if (camera) {
                result = builder.usingCamera();
            } else {
                result = builder.usingImages();
            }
        } else {
            ImageCropperException error = new ImageCropperException(0);
            result = Observable.error(error);
        }
        return result;
    }
}
