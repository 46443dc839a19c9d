/*
 * Turns a list of category entities into a list of their ids, in the same order, as a shared
 * Kotlin function object. The interactor uses it to turn the filtered categories into ids for one
 * combined ticket count.
 */
package pro.task24worker.presentation.main.category;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import pro.task24worker.data.local.database.entity.CategoryEntity;

final class CategoryIdCollector extends Lambda implements Function1 {
   public static final CategoryIdCollector INSTANCE = new CategoryIdCollector();

   public CategoryIdCollector() {
      // Passes arity one to the Kotlin Lambda base, matching the single list argument.
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      return this.invoke((List) o);
   }


   public final List<String> invoke(List<CategoryEntity> it) {
      // The list is presized to the input, so an empty input gives an empty list.
      List<String> ids = new ArrayList<>(it.size());
      for (CategoryEntity entity : it) {
         ids.add(entity.getId());
      }
      return ids;
   }
}
