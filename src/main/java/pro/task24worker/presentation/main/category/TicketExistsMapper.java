/*
 * Maps any ticket entity to true, ignoring its fields. Existence is decided by whether a ticket is
 * emitted at all, not by its content.
 */
package pro.task24worker.presentation.main.category;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import pro.task24worker.data.local.database.entity.TicketEntity;

final class TicketExistsMapper extends Lambda implements Function1 {
   public static final TicketExistsMapper INSTANCE = new TicketExistsMapper();

   public final Boolean invoke(TicketEntity it) {
      return Boolean.TRUE;
   }

   public TicketExistsMapper() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      return this.invoke((TicketEntity) o);
   }
}
