/*
 * Hands out the sign-in and task Retrofit services and lets callers drop the cached instances.
 */
package pro.task24worker.data.remote.api;

public interface ApiProvider {
  AuthApi authApi();

  TaskApi taskApi();

  void release();
}
