package pro.task24worker.data.local.repo;

import i7.g_2;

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
   public i7.a_2 delete() {
      // deleteAll runs inside the lambda given to a_2.h, not directly here.
      return i7.a_2.h(() -> deleteAllLogs(this));
   }

   @Override
   public g_2<List<LogEntity>> get() {
      // Both reads apply the same c(j8.m_2.h) step, so get and getBy differ only in the DAO query.
      return this.logDao.getAll().c(j8.m_2.h);
   }

   @Override
   public g_2<List<LogEntity>> getBy(String type) {
      return this.logDao.getAllBy(type).c(j8.m_2.h);
   }
}
