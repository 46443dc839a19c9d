/*
 * Contract for storing and reading back one integer database version.
 */
package pro.task24worker.data.local.repo;

public interface DatabaseVersionRepository {
    int getVersion();

    void saveVersion(int version);
}
