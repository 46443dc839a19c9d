package pro.task24worker.data.local.repo;

import io.reactivex.Completable;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

import pro.task24worker.data.local.database.dao.LogDao;
import pro.task24worker.data.local.database.entity.LogEntity;

public final class LogRepositoryImpl implements LogRepository {
   private final LogDao logDao;

   public LogRepositoryImpl(LogDao logDao) {
      this.logDao = logDao;
   }

   private static final void deleteAllLogs(LogRepositoryImpl repository) {
      repository.logDao.deleteAll();
   }

   @Override
   public Completable delete() {
      // deleteAll runs inside the lambda given to Completable.fromAction, not directly here.
      return Completable.fromAction(() -> deleteAllLogs(this));
   }

   @Override
   public Flowable<List<LogEntity>> get() {
      // Both reads apply the same defaultIfEmpty(emptyList) step, so get and getBy differ only in the DAO query.
      return this.logDao.getAll().defaultIfEmpty(Collections.emptyList());
   }

   @Override
   public Flowable<List<LogEntity>> getBy(String type) {
      return this.logDao.getAllBy(type).defaultIfEmpty(Collections.emptyList());
   }
}
