package pro.task24worker.data.local.repo;

import i7.g_2;

/**
 * save and delete return i7.a_2, like CategoryRepository's writes, and get returns a g_2.
 */
public interface MetadataRepository {
    i7.a_2 delete();

    g_2<String> get();

    i7.a_2 save(String metadata);
}
