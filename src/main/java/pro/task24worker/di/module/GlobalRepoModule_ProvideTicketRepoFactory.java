/*
 * Wraps GlobalRepoModule.provideTicketRepo as a Provider of TicketRepository, whose single input
 * is a TicketDao from ticketDaoProvider. Each get() call resolves the DAO first and then the
 * repository. An exception thrown inside ticketDaoProvider therefore surfaces before the module is
 * touched.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.database.dao.TicketDao;
import pro.task24worker.data.local.repo.TicketRepository;

public final class GlobalRepoModule_ProvideTicketRepoFactory implements Provider {
   private final GlobalRepoModule module;
   private final Provider<TicketDao> ticketDaoProvider;

   public GlobalRepoModule_ProvideTicketRepoFactory(GlobalRepoModule module, Provider<TicketDao> ticketDaoProvider) {
      this.module = module;
      this.ticketDaoProvider = ticketDaoProvider;
   }

   public static GlobalRepoModule_ProvideTicketRepoFactory create(GlobalRepoModule module, Provider<TicketDao> ticketDaoProvider) {
      return new GlobalRepoModule_ProvideTicketRepoFactory(module, ticketDaoProvider);
   }

   public static TicketRepository provideTicketRepo(GlobalRepoModule module, TicketDao dao) {
      TicketRepository repository = module.provideTicketRepo(dao);
      // A null from the module is turned into a NullPointerException, which keeps get() from
      // returning null.
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public TicketRepository get() {
      return provideTicketRepo(this.module, this.ticketDaoProvider.get());
   }
}
