/*
 * Declares one operation that sends an image file and yields a Single of a DataWrapper around a
 * LoadUserPhotoResult.
 */
package pro.task24worker.utils.image;

import io.reactivex.Single;

import java.io.File;

import pro.task24worker.data.DataWrapper;
import pro.task24worker.data.remote.model.result.LoadUserPhotoResult;

public interface ImageSender {
    Single<DataWrapper<LoadUserPhotoResult>> send(File file);
}
