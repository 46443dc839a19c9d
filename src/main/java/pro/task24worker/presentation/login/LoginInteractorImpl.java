/*
 * Handles the login flow against the remote API and local user storage. register first asks the
 * auth API which domain the pin belongs to and stores that domain. It then calls the task API to
 * register and saves the returned sid, cid and user name before emitting the response message.
 * checkRegistration reports whether the user repository already holds a registration, falling back
 * to migrating one from the older settings store, and setDemoMode writes fixed demo values without
 * contacting the server.
 */
package pro.task24worker.presentation.login;

import timber.log.Timber;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import pro.task24worker.data.DataWrapper;
import pro.task24worker.Settings;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.data.remote.model.method.PinCheckMethod;
import pro.task24worker.data.remote.model.method.RegisterMethod;
import pro.task24worker.data.remote.model.result.RegistrationResult;
import pro.task24worker.utils.ext.ExtDataWrapperKt;
import pro.task24worker.utils.ext.ExtResponseKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class LoginInteractorImpl implements LoginInteractor {
   private final ApiProvider apiProvider;
   private final Settings settings;
   private final UserRepository userRepository;

   /**
    * Unwraps the pin-check response with extractData and maps it through DomainExtractor to the
    * domain string.
    */
   private final Single<String> getDomain(String pin) {
      PinCheckMethod.Request request = new PinCheckMethod.Request(pin);
      Single response = ExtResponseKt.extractData(this.apiProvider.authApi().getDomain(request));
      Function1 domainExtractor = DomainExtractor.INSTANCE;
      return response.map(data -> (String) domainExtractor.invoke(data));
   }

   // Moves a registration kept in the legacy settings into the user repository.
   private final boolean isLegacyRegistered() {
      // Null legacy values become empty strings, so the repository always receives a non-null cid,
      // sid, domain and name; the result then depends on whether the repository counts those
      // copied values as a registration.
      boolean registered = this.settings.isRegistered();
      boolean result = false;
      if (registered) {
         String cid = this.settings.getCID();
         String name = "";
         if (cid == null) {
            cid = "";
         }

         String sid = this.settings.getSID();
         if (sid == null) {
            sid = "";
         }

         String company = this.settings.getCompany();
         if (company == null) {
            company = "";
         }

         String registrationName = this.settings.getRegistrationName();
         if (registrationName != null) {
            name = registrationName;
         }

         // The sid is written to the log only as *** or as empty, never in plain form.
         Timber.i("Legacy registration found. Cid: " + cid + ", sid: " + (sid.isEmpty() ? "" : "***") + ", domain: " + company + ", name: " + name);
         this.userRepository.saveCid(cid);
         this.userRepository.saveSid(sid);
         this.userRepository.saveDomain(company);
         this.userRepository.saveName(name);
         Timber.i("Legacy registration copied. Clearing...");
         // Legacy data is cleared after copying, so a later call finds no legacy registration and
         // takes the else branch.
         this.settings.registrationClear();
         result = this.isRegistered();
      } else {
         Timber.i("Legacy registration not found.");
      }

      return result;
   }

   private final boolean isRegistered() {
      return this.userRepository.isRegistered();
   }

   private final Single<String> saveDomainAndRegister(String pin, String domain) {
      RegisterMethod.Request request = new RegisterMethod.Request(pin);
      // The domain is saved as soon as this method runs, before the register call is subscribed,
      // so it stays stored even if registration then fails.
      this.userRepository.saveDomain(domain);
      Single response = ExtResponseKt.extractData(this.apiProvider.taskApi().register(request));

      // Requisites are saved first, and only then is the first message of the response passed on.
      return ExtDataWrapperKt.processDataAndReturnMessage(response, "",
            data -> LoginInteractorImpl.this.saveRequisites((RegistrationResult) data));
   }

   private final io.reactivex.Completable saveRequisites(RegistrationResult result) {
      return io.reactivex.Completable.fromAction(() -> {
         // Any missing requisite fails the Completable with NullPointerException before any of the
         // three values is written.
         if (result.getSid() == null || result.getCid() == null || result.getUserName() == null) {
            throw new NullPointerException("Requisites are null");
         }

         this.userRepository.saveSid(result.getSid());
         this.userRepository.saveCid(result.getCid());
         this.userRepository.saveName(result.getUserName());
      });
   }

   @Override
   public Single<Boolean> checkRegistration() {
      // Because || short-circuits, the legacy migration runs only when the repository has no
      // registration.
      return Single.fromCallable(() -> this.isRegistered() || this.isLegacyRegistered());
   }

   @Override
   public Single<String> register(String pin) {
      Single<String> domain = this.getDomain(pin);
      // The register step needs the domain, so it starts only after the pin check succeeds; a
      // failed pin check ends the chain with that error.
      return domain.flatMap(it -> this.saveDomainAndRegister(pin, it));
   }

   @Override
   public io.reactivex.Completable setDemoMode() {
      // Writes fixed values when subscribed, overwriting any stored registration.
      return io.reactivex.Completable.fromAction(() -> {
         this.userRepository.saveDomain("demo");
         this.userRepository.saveCid("worker");
         this.userRepository.saveSid("worker");
         this.userRepository.saveName("\u0414\u0435\u043c\u043e");
      });
   }

   public LoginInteractorImpl(ApiProvider apiProvider, UserRepository userRepository, Settings settings) {
      this.apiProvider = apiProvider;
      this.userRepository = userRepository;
      this.settings = settings;
   }
}
