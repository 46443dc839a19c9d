/*
 * Log operations for the screen: a stream of entries for one LogType, saving logs to a file, and
 * deleting given files.
 */
package pro.task24worker.presentation.log;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

import pro.task24worker.data.local.database.entity.LogEntity;
import pro.task24worker.utils.log.LogType;

public interface LogInteractor {
   Flowable<List<LogEntity>> getLogsBy(LogType logType);

   Single<File> saveLogs();

   Completable removeLogFiles(List<? extends File> fileList);
}
