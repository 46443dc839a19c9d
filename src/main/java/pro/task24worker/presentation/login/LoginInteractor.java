package pro.task24worker.presentation.login;

import i7.a_2;
import i7.u_2;

public interface LoginInteractor {
   /**
    * Emits true when a registration is stored, moving a legacy one over first if needed.
    */
   u_2<Boolean> checkRegistration();

   u_2<String> register(String pin);

   a_2 setDemoMode();
}
