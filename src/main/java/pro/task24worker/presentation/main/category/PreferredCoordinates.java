/*
 * Chooses between the two coordinates in a pair: the first one, unless it is empty, in which case
 * the second.
 */
package pro.task24worker.presentation.main.category;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import pro.task24worker.data.local.model.Coordinates;

final class PreferredCoordinates extends Lambda implements Function1 {
   public static final PreferredCoordinates INSTANCE = new PreferredCoordinates();

   public final Coordinates invoke(Pair<Coordinates, Coordinates> it) {
      // If both are empty, the empty second value is returned, and the counting code treats that
      // as having no location.
      return it.getFirst().isEmpty() ? it.getSecond() : it.getFirst();
   }

   public PreferredCoordinates() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      return this.invoke((Pair) o);
   }
}
