/*
 * Resolves string resources through an Android Context and passes the format arguments on, so
 * placeholders in the resource are filled in.
 */
package pro.task24worker.data.local.provider;

import android.content.Context;

import java.util.Arrays;

public final class ResourceProviderImpl implements ResourceProvider {
   private final Context context;

   public ResourceProviderImpl(Context context) {
      this.context = context;
   }

   @Override
   public String getString(int resId, Object... args) {
      // Arrays.copyOf gives Context.getString its own copy of the varargs array; a null args array
      // would throw NullPointerException here before the lookup.
      return this.context.getString(resId, Arrays.copyOf(args, args.length));
   }
}
