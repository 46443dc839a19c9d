/*
 * Decides from a cached image's sidecar whether to download it again: the stored name must match
 * and the requested photoUpdate must be strictly newer than the stored one.
 */
package pro.task24worker.utils.image;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

final class NeedToCacheFilter implements Function1<ImageCacheInfo, Boolean> {
    public final String name;
    public final long photoUpdate;

    public NeedToCacheFilter(String name, long photoUpdate) {
        this.name = name;
        this.photoUpdate = photoUpdate;
    }

    @Override
    public final Boolean invoke(ImageCacheInfo imageCacheInfo) {
        // If the names differ, this returns false, so no download happens.
        return Boolean.valueOf(Objects.equals(imageCacheInfo.getName(), this.name) && this.photoUpdate > imageCacheInfo.getPhotoUpdate());
    }
}
