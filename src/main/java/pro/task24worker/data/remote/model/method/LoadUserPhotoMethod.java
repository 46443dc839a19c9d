/*
 * Holds only the response type for the photo upload, whose data is a LoadUserPhotoResult.
 */
package pro.task24worker.data.remote.model.method;

import pro.task24worker.data.remote.model.BaseResponse;
import pro.task24worker.data.remote.model.result.LoadUserPhotoResult;

public final class LoadUserPhotoMethod {

  public static final class Response extends BaseResponse<LoadUserPhotoResult> {
  }
}
