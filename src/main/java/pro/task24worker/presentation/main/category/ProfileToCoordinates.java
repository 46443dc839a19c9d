/*
 * Converts a profile entity's latitude and longitude into a Coordinates value. It serves as the
 * fallback location when the user's own coordinates are empty.
 */
package pro.task24worker.presentation.main.category;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import pro.task24worker.data.local.database.entity.ProfileEntity;
import pro.task24worker.data.local.model.Coordinates;

final class ProfileToCoordinates extends Lambda implements Function1 {
   public static final ProfileToCoordinates INSTANCE = new ProfileToCoordinates();

   public final Coordinates invoke(ProfileEntity it) {
      return new Coordinates(it.getLat(), it.getLng());
   }

   public ProfileToCoordinates() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      // The untyped entry point casts its argument, so passing anything other than a profile
      // entity throws ClassCastException.
      return this.invoke((ProfileEntity) o);
   }
}
