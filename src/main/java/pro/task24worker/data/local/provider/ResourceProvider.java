/*
 * Contract for looking up a string resource by id, formatted with arguments.
 */
package pro.task24worker.data.local.provider;

public interface ResourceProvider {
    String getString(int resId, Object... args);
}
