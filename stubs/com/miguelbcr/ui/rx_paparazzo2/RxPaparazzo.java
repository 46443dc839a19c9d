// Stand-in for com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo (RxPaparazzo 2.x with uCrop, served by no
// registry here): picks one image for an AndroidX activity through its ActivityResultRegistry. It
// first asks for the storage permissions (read only with useInternalStorage, else write and read) and,
// for the camera, CAMERA when the manifest declares it; a refusal answers resultCode 2, or 3 when the
// screen may no longer ask. Then the camera answers an image-capture request (the shot goes to a file
// shared through the FileProvider authority given to register), or the gallery an ACTION_GET_CONTENT
// request for image/*. The image is cut to the centred largest part of the crop options' selected
// aspect ratio and written as JPEG into the app's files ("RxPaparazzo" folder); the Response carries
// it with Activity.RESULT_OK, or RESULT_CANCELED when nothing was picked. Each Observable emits one
// Response (or an IOException for an unreadable image) and completes; it runs on the main thread.
package com.miguelbcr.ui.rx_paparazzo2;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class RxPaparazzo {
    private static final int RESULT_DENIED_PERMISSION = 2;
    private static final int RESULT_DENIED_PERMISSION_NEVER_ASK = 3;
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    private static volatile String fileProviderAuthority;

    private RxPaparazzo() {
    }

    /**
     * The application is ignored here, while the library uses it to set up its activity-result
     * handling.
     */
    public static RegisterBuilder register(Application application) {
        return new RegisterBuilder();
    }

    public static <T extends Activity> SingleSelectionBuilder<T> single(T activity) {
        return new SingleSelectionBuilder<>(activity);
    }

    public static final class RegisterBuilder {
        private RegisterBuilder() {
        }

        public RegisterBuilder withFileProviderAuthority(String authority) {
            fileProviderAuthority = authority;
            return this;
        }
    }

    public static final class SingleSelectionBuilder<T extends Activity> {
        private final T activity;
        private UCrop.Options cropOptions;
        private boolean internalStorage;

        private SingleSelectionBuilder(T activity) {
            this.activity = activity;
        }

        public SingleSelectionBuilder<T> crop(UCrop.Options options) {
            cropOptions = options;
            return this;
        }

        public SingleSelectionBuilder<T> useInternalStorage() {
            internalStorage = true;
            return this;
        }

        public Observable<Response<T, FileData>> usingCamera() {
            return Observable.<Response<T, FileData>>create(emitter -> {
                File shot = newFile("IMG-");
                Uri uri = FileProvider.getUriForFile(activity, fileProviderAuthority, shot);
                String[] permissions = storagePermissions();
                if (declares(Manifest.permission.CAMERA)) {
                    permissions = Arrays.copyOf(permissions, permissions.length + 1);
                    permissions[permissions.length - 1] = Manifest.permission.CAMERA;
                }
                whenGranted(emitter, permissions, () -> launch(new ActivityResultContracts.TakePicture(), uri,
                        taken -> deliver(emitter, Boolean.TRUE.equals(taken) ? () -> new FileInputStream(shot) : null)));
            }).subscribeOn(AndroidSchedulers.mainThread());
        }

        public Observable<Response<T, FileData>> usingImages() {
            return Observable.<Response<T, FileData>>create(emitter -> whenGranted(emitter, storagePermissions(),
                    () -> launch(new ActivityResultContracts.GetContent(), "image/*", uri -> deliver(emitter,
                            uri == null ? null : () -> activity.getContentResolver().openInputStream(uri)))))
                    .subscribeOn(AndroidSchedulers.mainThread());
        }

        private String[] storagePermissions() {
            return internalStorage ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                    : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }

        private boolean declares(String permission) {
            try {
                String[] requested = activity.getPackageManager()
                        .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                return requested != null && Arrays.asList(requested).contains(permission);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        private void whenGranted(ObservableEmitter<Response<T, FileData>> emitter, String[] permissions, Runnable then) {
            launch(new ActivityResultContracts.RequestMultiplePermissions(), permissions, results -> {
                if (!results.containsValue(false)) {
                    then.run();
                    return;
                }
                boolean neverAsk = false;
                for (Map.Entry<String, Boolean> result : results.entrySet()) {
                    neverAsk |= !result.getValue() && !activity.shouldShowRequestPermissionRationale(result.getKey());
                }
                emitter.onNext(new Response<>(activity, null, neverAsk ? RESULT_DENIED_PERMISSION_NEVER_ASK : RESULT_DENIED_PERMISSION));
                emitter.onComplete();
            });
        }

        private <I, O> void launch(ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
            AtomicReference<ActivityResultLauncher<I>> launcher = new AtomicReference<>();
            launcher.set(((ComponentActivity) activity).getActivityResultRegistry()
                    .register("rx_paparazzo_" + REQUESTS.incrementAndGet(), contract, result -> {
                        launcher.get().unregister();
                        callback.onActivityResult(result);
                    }));
            launcher.get().launch(input);
        }

        private void deliver(ObservableEmitter<Response<T, FileData>> emitter, ImageSource source) {
            if (source == null) {
                emitter.onNext(new Response<>(activity, null, Activity.RESULT_CANCELED));
            } else {
                try (InputStream in = source.open()) {
                    emitter.onNext(new Response<>(activity, new FileData(crop(in)), Activity.RESULT_OK));
                } catch (IOException e) {
                    emitter.onError(e);
                    return;
                }
            }
            emitter.onComplete();
        }

        /**
         * This cuts at once, with no screen, while the library, given crop options, opens uCrop's
         * crop screen where the user frames the picture.
         */
        private File crop(InputStream in) throws IOException {
            Bitmap image = BitmapFactory.decodeStream(in);
            if (image == null) throw new IOException("The picked file is not an image");
            int width = image.getWidth();
            int height = image.getHeight();
            Bundle options = cropOptions != null ? cropOptions.getOptionBundle() : new Bundle();
            ArrayList<AspectRatio> ratios = options.getParcelableArrayList(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS);
            if (ratios != null && !ratios.isEmpty()) {
                AspectRatio ratio = ratios.get(options.getInt(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT));
                float wanted = ratio.getAspectRatioX() / ratio.getAspectRatioY();
                width = Math.max(1, Math.min(width, Math.round(height * wanted)));
                height = Math.max(1, Math.min(height, Math.round(width / wanted)));
            }
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
            File file = newFile("CROPPED-");
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        }

        private File newFile(String prefix) throws IOException {
            File folder = internalStorage ? new File(activity.getFilesDir(), "RxPaparazzo") : activity.getExternalFilesDir("RxPaparazzo");
            folder.mkdirs();
            return File.createTempFile(prefix, ".jpg", folder);
        }
    }

    private interface ImageSource {
        InputStream open() throws IOException;
    }
}
