/*
 * Builds and caches Retrofit services for the fixed sign-in address and for the per-domain task
 * address. Both paths share one Retrofit.Builder, set up once in the constructor with the RxJava2
 * call adapter and Gson conversion. Each getter sets the shared OkHttpClient and its own base URL
 * on that builder, builds, creates the interface and keeps it until release clears both. The task
 * URL is read from UserRepository's domain only when taskApi is first built, so a changed domain
 * takes effect only after release.
 */
package pro.task24worker.data.remote.api;

import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.model.ServerException;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ApiProviderImpl implements ApiProvider {
  private final UserRepository userRepository;
  private final OkHttpClient httpClient;
  /**
   * The system property task24.server (e.g. http://127.0.0.1:8080) points both addresses at the task
   * server stand-in (stubs/server); unset, the service's own addresses stand.
   */
  private final String server = System.getProperty("task24.server");
  /**
   * Field initializers run in textual order, so server is already set here. The trailing slash is
   * added because Retrofit rejects a base URL that does not end in one.
   */
  private final String authUrl = server == null ? "https://service.example/" : server + "/";
  /**
   * Shared by both build paths, so each path sets client and baseUrl again right before build;
   * otherwise one service could inherit the other's address.
   */
  private final Retrofit.Builder builder;
  private AuthApi authApi;
  private TaskApi taskApi;

  public ApiProviderImpl(UserRepository userRepository, OkHttpClient httpClient) {
    this.userRepository = userRepository;
    this.httpClient = httpClient;

    builder = new Retrofit.Builder();
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
  }

  /**
   * Built on first use and reused until release. The local copy means the field is read once per
   * call.
   */
  @Override public AuthApi authApi() {
    AuthApi authApi = this.authApi;
    if (authApi == null) {
      authApi = authRetrofit().create(AuthApi.class);
      this.authApi = authApi;
    }
    return authApi;
  }

  @Override public TaskApi taskApi() {
    TaskApi taskApi = this.taskApi;
    if (taskApi == null) {
      taskApi = taskRetrofit().create(TaskApi.class);
      this.taskApi = taskApi;
    }
    return taskApi;
  }

  /**
   * Only forgets the cached services, so the next authApi or taskApi call rebuilds with the
   * current address and domain.
   */
  @Override public void release() {
    this.authApi = null;
    this.taskApi = null;
  }

  private Retrofit authRetrofit() {
    builder.client(httpClient);
    builder.baseUrl(authUrl);
    return builder.build();
  }

  private Retrofit taskRetrofit() {
    String domain = userRepository.getDomain();
    // An empty domain fails with the EMPTY_DOMAIN code. It is thrown directly from taskApi(), not
    // delivered as an Rx error.
    if (!(domain.length() > 0)) throw new ServerException("empty_domain", "domain is empty");

    // Domain "abc" becomes the first host label, "abc.", before the fixed suffix (with the
    // setting, the first path segment).
    String url = server == null ? "https://" + domain + ".service.example/api/170test/"
        : server + "/" + domain + "/api/170test/";
    builder.client(httpClient);
    builder.baseUrl(url);
    return builder.build();
  }
}
