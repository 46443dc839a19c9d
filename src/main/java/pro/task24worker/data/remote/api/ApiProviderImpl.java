package pro.task24worker.data.remote.api;

import aa.a_2;

import b6.h_2;

import f9.w;

import java.util.Objects;

import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.model.ServerException;

import y9.z_2;

import z9.g_2;

/**
 * Caches one AuthApi and one TaskApi, built lazily from a single shared builder.
 */
public final class ApiProviderImpl implements ApiProvider {
  private final UserRepository userRepository;
  private final w httpClient;
  /**
   * The system property task24.server (e.g. http://127.0.0.1:8080) points both addresses at the task
   * server stand-in (stubs/server); unset, the service's own addresses stand.
   */
  private final String server = System.getProperty("task24.server");
  private final String authUrl = server == null ? "https://service.example/" : server + "/";
  /**
   * Every build first overwrites the client and base URL on this builder, so no earlier URL
   * carries over.
   */
  private final z_2.b_2 builder;
  private AuthApi authApi;
  private TaskApi taskApi;

  public ApiProviderImpl(UserRepository userRepository, w httpClient) {
    this.userRepository = userRepository;
    this.httpClient = httpClient;

    // Added once, so these entries are part of every instance built later.
    builder = new z_2.b_2();
    builder.e.add(new g_2());
    builder.d.add(new a_2(new h_2()));
  }

  @Override public AuthApi authApi() {
    AuthApi authApi = this.authApi;
    if (authApi == null) {
      authApi = authRetrofit().b(AuthApi.class);
      this.authApi = authApi;
    }
    return authApi;
  }

  @Override public TaskApi taskApi() {
    TaskApi taskApi = this.taskApi;
    // Stays bound to the domain read on first use; call release() after the domain changes.
    if (taskApi == null) {
      taskApi = taskRetrofit().b(TaskApi.class);
      this.taskApi = taskApi;
    }
    return taskApi;
  }

  @Override public void release() {
    this.authApi = null;
    this.taskApi = null;
  }

  private z_2 authRetrofit() {
    Objects.requireNonNull(httpClient, "client == null");
    builder.b = httpClient;
    builder.a(authUrl);
    return builder.b();
  }

  private z_2 taskRetrofit() {
    String domain = userRepository.getDomain();
    // An empty domain fails with code EMPTY_DOMAIN, and a null one throws NullPointerException.
    if (!(domain.length() > 0)) throw new ServerException("empty_domain", "domain is empty");

    // Domain "abc" becomes the first host label, "abc.", before the fixed suffix (with the
    // setting, the first path segment).
    String url = server == null ? "https://" + domain + ".service.example/api/170test/"
        : server + "/" + domain + "/api/170test/";
    Objects.requireNonNull(httpClient, "client == null");
    builder.b = httpClient;
    builder.a(url);
    return builder.b();
  }
}
