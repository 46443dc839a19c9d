/*
 * Caches remote images as PNG files in the app cache directory, each with a JSON ".info" sidecar
 * holding its name, URL and photoUpdate value, and loads them back through Picasso. cacheImage
 * first reads the sidecar to decide whether to download; if so, it downloads, saves the bitmap,
 * then writes the sidecar. getCachedImage loads the cached file with optional transformations and
 * resizing, and falls back to an error drawable on any failure. Each step is wrapped in
 * fromCallable or fromAction, so no file or network work happens until subscription.
 */
package pro.task24worker.utils.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import timber.log.Timber;

public final class ImageHelperImpl implements ImageHelper {

    private final Context context;
    private final Gson gson;
    private final Picasso picasso;

    public ImageHelperImpl(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
        // All downloads, file loads and error-drawable loads go through this one Picasso instance.
        Picasso picasso = Picasso.with(context);
        this.picasso = picasso;
    }

    /**
     * Writes to name + ".info" in the cache directory, the same path getImageInfo reads, replacing
     * any earlier sidecar for that name.
     */
    private void writeImageInfo(ImageCacheInfo imageCacheInfo) throws IOException {
        String cacheInfo = this.gson.toJson(imageCacheInfo, ImageCacheInfo.class);
        File file = new File(this.context.getCacheDir(), imageCacheInfo.getName() + ".info");
        byte[] bytes = cacheInfo.getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(bytes);
        }
    }

    /**
     * Example: a sidecar with photoUpdate 100 and a request with 200 gives true and a re-download,
     * while a request with 100 gives false and the cache is kept.
     */
    private final Single<Boolean> isNeedToCache(long photoUpdate, String name) {
        // A missing or unreadable info file means the image has to be cached.
        return getImageInfo(name)
                .map(new NeedToCacheFilter(name, photoUpdate)::invoke)
                .onErrorReturnItem(Boolean.TRUE);
    }

    /**
     * PNG is lossless, so the quality argument 0 has no effect; the bitmap is recycled in finally,
     * so it cannot be used after this call even if writing fails.
     */
    private final void save(Bitmap bitmap, String name) throws IOException {
        File file = new File(this.context.getCacheDir(), name);
        Timber.i("saving into file: " + file.getAbsolutePath());
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, fileOutputStream);
            fileOutputStream.flush();
            Timber.i("saved");
        } finally {
            fileOutputStream.close();
            bitmap.recycle();
        }
    }

    /**
     * Resizing applies only when both width and height are given; Picasso's get() runs the request
     * synchronously on the calling thread, which here is the subscriber's thread via cache.
     */
    private final Bitmap downloadImage(String url, Integer width, Integer height) throws IOException {
        RequestCreator request = this.picasso.load(url);
        if (!(width == null || height == null)) {
            request.resize(width.intValue(), height.intValue());
        }
        Bitmap bitmap = request.get();
        return bitmap;
    }

    private final Single<Bitmap> getOnError(int errorRes, List<? extends Transformation> transformations, Integer width, Integer height) {
        // The error drawable goes through the same request path, so it gets the same
        // transformations and size as the cached image would.
        return Single.fromCallable(() -> this.picasso.load(errorRes))
                .flatMap(requestCreator -> request(requestCreator, transformations, width, height));
    }

    /**
     * The sidecar is written only after the image file is saved, so a failed download or save
     * leaves any previous sidecar unchanged and the next cacheImage compares against the old
     * photoUpdate again.
     */
    private final Completable cache(String url, long photoUpdate, String name, Integer width, Integer height) {
        return Single.fromCallable(() -> downloadImage(url, width, height))
                .flatMapCompletable(bitmap -> saveImage(bitmap, name))
                .andThen(saveImageInfo(new ImageCacheInfo(name, url, photoUpdate)));
    }

    private final Single<ImageCacheInfo> getImageInfo(String name) {
        // A missing sidecar makes FileInputStream throw inside map, which reaches isNeedToCache as
        // an error.
        return Single.fromCallable(() -> new File(this.context.getCacheDir(), name + ".info"))
                .map(file -> {
                    String text;
                    try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                        StringWriter writer = new StringWriter();
                        char[] buffer = new char[8192];
                        // Reads in 8192-char chunks until read returns -1, collecting the whole
                        // UTF-8 text before Gson parses it.
                        while (true) {
                            int read = reader.read(buffer);
                            if (read < 0) {
                                break;
                            }
                            writer.write(buffer, 0, read);
                        }
                        text = writer.toString();
                    }
                    return this.gson.fromJson(text, ImageCacheInfo.class);
                });
    }

    private final Single<Bitmap> getFromFile(String name, List<? extends Transformation> transformations, Integer width, Integer height) {
        return Single.fromCallable(() -> this.picasso.load(new File(this.context.getCacheDir(), name)))
                .flatMap(requestCreator -> request(requestCreator, transformations, width, height));
    }

    private final Single<Bitmap> request(RequestCreator requestCreator, List<? extends Transformation> transformations, Integer width, Integer height) {
        return Single.fromCallable(() -> {
            // Transformations are applied only when the list is non-null and non-empty, and
            // resizing only when both sizes are set; both calls change the RequestCreator passed
            // in.
            if (!(transformations == null || transformations.isEmpty())) {
                requestCreator.transform(transformations);
            }
            if (!(width == null || height == null)) {
                requestCreator.resize(width.intValue(), height.intValue());
            }
            return requestCreator.get();
        });
    }

    private final Completable saveImage(Bitmap bitmap, String name) {
        return Completable.fromAction(() -> save(bitmap, name));
    }

    private final Completable saveImageInfo(ImageCacheInfo imageCacheInfo) {
        return Completable.fromAction(() -> writeImageInfo(imageCacheInfo));
    }

    @Override
    public Completable cacheImage(String url, long photoUpdate, String name, Integer width, Integer height) {
        // needToCache does not run until the returned Completable is subscribed.
        Single<Boolean> needToCache = isNeedToCache(photoUpdate, name);
        return needToCache.flatMapCompletable(isNeedToCache -> {
            Completable completable;
            if (isNeedToCache) {
                completable = cache(url, photoUpdate, name, width, height);
            } else {
                Timber.i("cache exists");
                completable = Completable.complete();
            }
            return completable;
        });
    }

    @Override
    public Single<Bitmap> getCachedImage(String name, int errorRes, List<? extends Transformation> transformations, Integer width, Integer height) {
        Single<Bitmap> fromFile = getFromFile(name, transformations, width, height);
        // Any error loading the cached file, such as a missing or undecodable file, switches to
        // errorRes; if that load also fails, its error is passed on.
        return fromFile.onErrorResumeNext(error -> getOnError(errorRes, transformations, width, height));
    }
}
