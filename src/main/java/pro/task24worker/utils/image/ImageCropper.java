package pro.task24worker.utils.image;

import io.reactivex.Single;

import java.io.File;

/**
 * Each call yields the file of one cropped picture, or an error.
 */
public interface ImageCropper {

    /**
     * Run image cropper.
     * @param camera true if camera should be opened, false to pick an image from disk or gallery
     * @return File of cropped picture
     */
    Single<File> getCroppedImage(boolean camera);
}
