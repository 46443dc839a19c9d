/*
 * Creates a TaskTree from a log DAO and a scheduler provider, building a new instance on every
 * call.
 */
package pro.task24worker.di.module;

import pro.task24worker.data.local.database.dao.LogDao;
import pro.task24worker.utils.log.TaskTree;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class AnalyticsModule {

    public final TaskTree provideTaskTree(LogDao logDao, SchedulerProvider schedulerProvider) {
        return new TaskTree(logDao, schedulerProvider);
    }

}
