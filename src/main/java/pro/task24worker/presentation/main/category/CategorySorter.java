/*
 * Returns a new list of categories ordered by name; the interactor applies it after merging the
 * per-category counts.
 */
package pro.task24worker.presentation.main.category;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import pro.task24worker.data.local.model.Category;

final class CategorySorter extends Lambda implements Function1 {
   public static final CategorySorter INSTANCE = new CategorySorter();

   public CategorySorter() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      return this.invoke((List) o);
   }


   public final List<Category> invoke(List<Category> it) {
      return CollectionsKt.sortedWith(it, (a, b) -> {
         // compareValues puts null names before any non-null name, and sortedWith is stable, so
         // categories with equal names keep their input order.
         return ComparisonsKt.compareValues(a.getName(), b.getName());
      });
   }
}
