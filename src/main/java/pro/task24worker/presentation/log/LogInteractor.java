package pro.task24worker.presentation.log;

import i7.a_2;
import i7.g_2;
import i7.u_2;

import java.io.File;
import java.util.List;

import pro.task24worker.data.local.database.entity.LogEntity;
import pro.task24worker.utils.log.LogType;

/**
 * Data side of the log screen, built in LogModule and handed to LogPresenterImpl.
 */
public interface LogInteractor {
   g_2<List<LogEntity>> getLogsBy(LogType logType);

   u_2<File> saveLogs();

   a_2 removeLogFiles(List<? extends File> fileList);
}
