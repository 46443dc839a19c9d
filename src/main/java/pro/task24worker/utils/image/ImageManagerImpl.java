/*
 * Shrinks a picked image file into a JPEG in the app cache directory. getCompressedImage defers
 * compressImage to subscription; it decodes the source, scales it with getScaledBounds, writes
 * JPEG at quality 85 under a random UUID name, and deletes the source file. getRotatedImage and
 * performRotation turn a bitmap upright from the EXIF orientation stored at a path.
 */
package pro.task24worker.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import io.reactivex.Single;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import kotlin.Pair;

public final class ImageManagerImpl implements ImageManager {
    private final Context context;

    public ImageManagerImpl(Context context) {
        this.context = context;
    }

    private final File compressImage(File file, String withExtension) throws IOException {
        String fileName;
        // An empty extension gives a bare UUID file name; "jpg" gives "<uuid>.jpg".
        if (withExtension.length() == 0) {
            fileName = UUID.randomUUID().toString();
        } else {
            fileName = UUID.randomUUID() + "." + withExtension;
        }
        File compressedFile = new File(this.context.getCacheDir(), fileName);
        FileInputStream fileInputStream = new FileInputStream(file);
        FileOutputStream fileOutputStream = new FileOutputStream(compressedFile);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel instead of four and keeps no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap originImage = BitmapFactory.decodeStream(fileInputStream, null, options);
            if (originImage != null) {
                Pair<Integer, Integer> scaledBounds = getScaledBounds(originImage.getWidth(), originImage.getHeight());
                Bitmap scaledImage = Bitmap.createScaledBitmap(originImage, scaledBounds.getFirst().intValue(), scaledBounds.getSecond().intValue(), false);
                scaledImage.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
                fileOutputStream.flush();
                originImage.recycle();
                scaledImage.recycle();
                return compressedFile;
            }
            // A null decode result, meaning the file is not a readable image, becomes an
            // IOException.
            throw new IOException("Cannot decode stream");
        } finally {
            // Runs on success and failure alike, so the source file is deleted even when
            // compression throws.
            fileInputStream.close();
            fileOutputStream.close();
            file.delete();
        }
    }

    // Scales so that the shorter side is at most 1024 pixels, keeping the aspect ratio.
    private final Pair<Integer, Integer> getScaledBounds(int width, int height) {
        if (Math.min(width, height) <= 1024) {
            return new Pair<>(Integer.valueOf(width), Integer.valueOf(height));
        }
        // Example: 4000x3000 has ratio 1.333 and becomes 1365x1024; 3000x4000 has ratio 0.75 and
        // becomes 1024x1365, with the cast to int truncating.
        double widthValue = (double) width;
        double heightValue = (double) height;
        double ratio = widthValue / heightValue;
        if (width >= height) {
            double side = (double) 1024;
            return new Pair<>(Integer.valueOf((int) (side * ratio)), 1024);
        }
        double side = (double) 1024;
        return new Pair<>(1024, Integer.valueOf((int) (side / ratio)));
    }

    private final Bitmap getRotatedImage(Bitmap bitmap, String path) throws IOException {
        ExifInterface exifInterface = new ExifInterface(path);
        // EXIF orientation 3, 6 and 8 map to 180, 90 and 270 degrees; any other value, including
        // the default 0 when the tag is absent, returns the bitmap unchanged.
        int orientation = exifInterface.getAttributeInt("Orientation", 0);
        if (orientation == 3) {
            return performRotation(bitmap, 180.0f);
        }
        if (orientation == 6) {
            return performRotation(bitmap, 90.0f);
        }
        if (orientation != 8) {
            return bitmap;
        }
        return performRotation(bitmap, 270.0f);
    }

    private final Bitmap performRotation(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The filter flag true smooths the rotated pixels; the result is a new bitmap and the
        // input is not recycled here.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    @Override
    public Single<File> getCompressedImage(File imageFile, String withExtension) {
        return Single.fromCallable(() -> compressImage(imageFile, withExtension));
    }
}
