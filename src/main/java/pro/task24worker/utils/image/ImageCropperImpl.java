package pro.task24worker.utils.image;

import com.yalantis.ucrop.UCrop;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.yalantis.ucrop.model.AspectRatio;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import pro.task24worker.R;
import pro.task24worker.presentation.drawer.DispatchHandler;

import kotlin.jvm.functions.Function1;

import t6.b_2;

import kotlin.jvm.internal.Intrinsics;

import v6.h_2;

import v7.i_2;
import v7.t_2;

import x6.e_2;
import x6.g_2;
import x6.j_2;
import x6.k_2;

/**
 * Crops profile pictures to a single square ratio under a circular dimmed layer. A crop can only
 * be launched when the context is an Activity.
 */
public final class ImageCropperImpl implements ImageCropper {
    private final AspectRatio aspectRatio;
    private final Context context;
    private final c options;

    public ImageCropperImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // 1.0 by 1.0 makes the only offered ratio square. The footer string labels it.
        AspectRatio ratio = new AspectRatio(context.getString(R.string.profile_cropper_footer), 1.0f, 1.0f);
        this.aspectRatio = ratio;
        c cropOptions = new c();
        cropOptions.a.putInt("com.yalantis.ucrop.StatusBarColor", getColor(R.color.colorPrimaryDark));
        cropOptions.a.putInt("com.yalantis.ucrop.ToolbarColor", getColor(R.color.colorPrimary));
        cropOptions.a.putInt("com.yalantis.ucrop.UcropColorWidgetActive", getColor(R.color.colorAccent));
        // A circular dimmed layer with the frame and grid hidden shows a round preview of the
        // square crop.
        cropOptions.a.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", true);
        cropOptions.a.putBoolean("com.yalantis.ucrop.ShowCropFrame", false);
        cropOptions.a.putBoolean("com.yalantis.ucrop.ShowCropGrid", false);
        cropOptions.a.putString("com.yalantis.ucrop.UcropToolbarTitleText", context.getString(R.string.profile_cropper_title));
        // Index 0 must point into the list below. It holds exactly one ratio, so 0 is the only
        // valid value.
        cropOptions.a.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
        cropOptions.a.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", new ArrayList<>(Arrays.asList(ratio)));
        this.options = cropOptions;
    }

    public static File applyMapper(Function1 mapper, Object value) {
        return getCroppedImage$lambda$1(mapper, value);
    }

    private static final File getCroppedImage$lambda$1(Function1 mapper, Object value) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (File) mapper.invoke(value);
    }

    private final File processCropResponse(t6.f_2<Activity, b_2> response) {
        int resultCode = response.c;
        // -1 is Activity.RESULT_OK. Result code 2 maps to error 1 and 3 maps to error 2. Any other
        // code, including 0 (RESULT_CANCELED), maps to error 3.
        if (resultCode != -1) {
            if (resultCode == 2) {
                throw new ImageCropperException(1);
            }
            if (resultCode != 3) {
                throw new ImageCropperException(3);
            }
            throw new ImageCropperException(2);
        }
        b_2 data = response.b;
        File file = null;
        if (data != null) {
            file = data.h;
        }
        // A successful result that carries no file still fails, with error 4.
        if (file == null) {
            throw new ImageCropperException(4);
        }
        return file;
    }

    @Override
    public Single<File> getCroppedImage(boolean camera) {
        n<t6.f_2<Activity, b_2>> cropOnce = cropOnce(camera);
        final Function1 responseToFile = new Function1<t6.f_2<Activity, b_2>, File>() {
            public final File invoke(t6.f_2<Activity, b_2> response) {
                Intrinsics.checkNotNullParameter(response, "it");
                return ImageCropperImpl.this.processCropResponse(response);
            }
        };
        DispatchHandler mapper = new DispatchHandler(responseToFile, 1);
        // Fails here with a NullPointerException if no crop source was built.
        Objects.requireNonNull(cropOnce);
        t_2 mapped = new t_2<>(cropOnce, mapper);
        return new v7.g_2<>(mapped);
    }

    private final int getColor(int colorRes) {
        return androidx.core.content.ContextCompat.b(this.context, colorRes);
    }

    private final n<t6.f_2<Activity, b_2>> cropOnce(boolean camera) {
        n<t6.f_2<Activity, b_2>> result;
        Context context = this.context;
        // A non-Activity context fails right away with error 0 and launches nothing.
        if (context instanceof Activity) {
            s6.a_2.a_3 builder = new s6.a_2.c<>((Activity) context);
            c cropOptions = this.options;
            t6.a_2 config = builder.c;
            config.a = cropOptions;
            config.c = true;
            config.e = true;
            if (camera) {
                builder.c.d = true;
                e_2 cameraSource = builder.a.a;
                h_2 permissionRequest = cameraSource.e;
                // When the flag is set, only read access is requested. Otherwise both write and
                // read are requested.
                String[] storagePermissions = cameraSource.g.e ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"} : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                // Ask for the camera permission only if the app declares it in its manifest.
                boolean cameraDeclared = false;
                try {
                    String packageName = cameraSource.f.c().getPackageName();
                    String[] requestedPermissions = cameraSource.f.c().getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
                    if (requestedPermissions != null) {
                        for (String permission : requestedPermissions) {
                            if (permission.equals("android.permission.CAMERA")) {
                                cameraDeclared = true;
                                break;
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                    // Without package info the camera permission is left out.
                }
                // The camera permission is appended after the storage ones. With two storage
                // entries and the camera declared, the array holds 3 entries with CAMERA last.
                // Without the declaration it holds 2.
                String[] cameraPermissions = cameraDeclared ? new String[]{"android.permission.CAMERA"} : new String[0];
                String[] permissions = Arrays.copyOf(storagePermissions, storagePermissions.length + cameraPermissions.length);
                System.arraycopy(cameraPermissions, 0, permissions, storagePermissions.length, cameraPermissions.length);
                permissionRequest.c_3 = permissions;
                n granted = permissionRequest.l().g(new x6.c(cameraSource)).g(new x6.b_2(cameraSource));
                x6.a_2 takePicture = new x6.a_2(cameraSource);
                result = new t_2<>(granted, takePicture).f(new k_2(cameraSource));
            } else {
                // The picker is limited to image MIME types.
                config.f = "image/*";
                config.d = true;
                j_2 gallerySource = builder.a.b;
                v6.k_2 permissionCheck = new v6.k_2(gallerySource.g, gallerySource.h, gallerySource.c);
                h_2 permissionRequest = gallerySource.b;
                // Follows the same flag rule as the camera branch, but the camera permission is
                // never requested here.
                permissionRequest.c_3 = gallerySource.h.e ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"} : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                n granted = permissionRequest.l().g(new v6.j_2(permissionCheck)).g(new x6.h_2(gallerySource)).g(new g_2(gallerySource));
                x6.f_2 pickImage = new x6.f_2(gallerySource);
                result = new t_2<>(granted, pickImage).f(new k_2(gallerySource));
            }
        } else {
            ImageCropperException error = new ImageCropperException(0);
            o7.a_2.i_2 errorSupplier = new o7.a_2.i_2<>(error);
            result = new i_2<>(errorSupplier);
        }
        return result;
    }
}
