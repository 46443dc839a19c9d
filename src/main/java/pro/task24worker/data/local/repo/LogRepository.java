package pro.task24worker.data.local.repo;

import i7.g_2;

import java.util.List;

import pro.task24worker.data.local.database.entity.LogEntity;

public interface LogRepository {
    i7.a_2 delete();

    g_2<List<LogEntity>> get();

    /**
     * type is handed unchanged to the DAO's getAllBy.
     */
    g_2<List<LogEntity>> getBy(String type);
}
