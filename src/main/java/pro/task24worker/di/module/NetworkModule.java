/*
 * Builds the HTTP stack in three dependent steps, each taking the previous result as input.
 * provideInterceptor wraps a UserRepository in an interceptor that, once a sid exists, appends the
 * sid, client version and gmt, plus location when getTime() is positive, to the request URL.
 * provideHttpClient puts that interceptor after a body-level logging interceptor in an
 * OkHttpClient with 60-second timeouts. provideApiProvider pairs that client with a repository in
 * a new ApiProviderImpl. The logging interceptor is created once per module and sends each line
 * through logHttpMessage to Timber.
 */
package pro.task24worker.di.module;

import timber.log.Timber;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.data.remote.api.ApiProviderImpl;
import pro.task24worker.utils.ext.ExtFormatKt;

import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkModule {
   public static final NetworkModule.Companion Companion = new NetworkModule.Companion((DefaultConstructorMarker)null);
   /**
    * addSessionParameters writes these parameter names as string literals, so editing a constant
    * alone changes no request.
    */
   private static final String CLIENT_VERSION = "clientversion";
   private static final String GMT = "gmt";
   private static final String GPS_TIME = "gpstime";
   private static final String LATITUDE = "lat";
   private static final String LONGITUDE = "lng";
   private static final String SID = "sid";
   /**
    * Counted in seconds, and used for the connect, read and write timeouts alike.
    */
   private static final long TIMEOUT = 60L;
   private final HttpLoggingInterceptor loggingInterceptor;

   public NetworkModule() {
      // The method reference routes every line the logger produces through logHttpMessage and on
      // to logHttpLine.
      HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(NetworkModule::logHttpMessage);
      // log level
      interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      this.loggingInterceptor = interceptor;
   }

   /**
    * Writes one HTTP log line through Timber with the tag "OkHttp".
    */
   private static final void logHttpLine(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      Timber.tag("OkHttp").i(message);
   }

   // Adds the session, client and location query parameters once a session id is known
   private static final Response addSessionParameters(UserRepository userRepository, Interceptor.Chain chain) throws IOException {
      Intrinsics.checkNotNullParameter(userRepository, "userRepository");
      Intrinsics.checkNotNullParameter(chain, "chain");
      Request request = chain.request();
      // An empty sid means no session yet, so the request goes out unchanged, without
      // clientversion, gmt or location either.
      if (userRepository.getSid().length() == 0) {
         return chain.proceed(request);
      } else {
         // The builder keeps the existing path and query and appends to them, so for example
         // /tickets?page=2 becomes /tickets?page=2&sid=…&clientversion=…&gmt=…; addQueryParameter
         // appends even when a parameter of that name is already present.
         HttpUrl.Builder urlBuilder = request.url().newBuilder();
         urlBuilder.addQueryParameter("sid", userRepository.getSid());
         urlBuilder.addQueryParameter("clientversion", userRepository.getVersionString());
         urlBuilder.addQueryParameter("gmt", String.valueOf(userRepository.getGmt()));
         long time = userRepository.getTime();
         // Location is added only for a positive time; with time 0 the request carries sid,
         // clientversion and gmt but no lat, lng or gpstime.
         if (time > 0L) {
            urlBuilder.addQueryParameter("lat", String.valueOf(userRepository.getLatitude()));
            urlBuilder.addQueryParameter("lng", String.valueOf(userRepository.getLongitude()));
            // gpstime is the same time value, formatted by toSqlDateString.
            urlBuilder.addQueryParameter("gpstime", ExtFormatKt.toSqlDateString(time));
         }

         HttpUrl url = urlBuilder.build();
         // Only the URL is replaced; newBuilder() carries over the method, headers and body of the
         // original request.
         return chain.proceed(request.newBuilder().url(url).build());
      }
   }

   public final OkHttpClient provideHttpClient(Interceptor interceptor) {
      Intrinsics.checkNotNullParameter(interceptor, "interceptor");
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      TimeUnit timeUnit = TimeUnit.SECONDS;
      Intrinsics.checkNotNullParameter(timeUnit, "unit");
      builder.connectTimeout(TIMEOUT, timeUnit);
      builder.readTimeout(TIMEOUT, timeUnit);
      builder.writeTimeout(TIMEOUT, timeUnit);
      // Application interceptors run in the order they are added, so the logger sees the request
      // before the session parameters are appended and logs the URL without them.
      HttpLoggingInterceptor interceptor2 = this.loggingInterceptor;
      Intrinsics.checkNotNullParameter(interceptor2, "interceptor");
      builder.addInterceptor(interceptor2);
      builder.addInterceptor(interceptor);
      return builder.build();
   }

   /**
    * Static target for the logger's method reference in the constructor.
    */
   public static void logHttpMessage(String message) {
      logHttpLine(message);
   }

   public final ApiProvider provideApiProvider(UserRepository userRepository, OkHttpClient httpClient) {
      Intrinsics.checkNotNullParameter(userRepository, "userRepository");
      Intrinsics.checkNotNullParameter(httpClient, "httpClient");
      // Builds a new ApiProviderImpl on every call; the module keeps no reference to it.
      return new ApiProviderImpl(userRepository, httpClient);
   }

   public final Interceptor provideInterceptor(UserRepository userRepository) {
      Intrinsics.checkNotNullParameter(userRepository, "userRepository");
      // The lambda captures userRepository and reads it on each request, so later changes to the
      // sid or location reach later requests without rebuilding the client.
      return chain -> addSessionParameters(userRepository, chain);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
