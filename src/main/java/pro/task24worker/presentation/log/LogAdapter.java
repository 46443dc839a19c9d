/*
 * Backs the log list with a SortedList that keeps entries ordered by date, oldest first.
 * SortedListAdapterCallback passes each change on to the RecyclerView. setItems replaces the
 * content, clear empties it, and each row shows a formatted date, tag and message.
 */
package pro.task24worker.presentation.log;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import java.util.Arrays;
import java.util.List;

import pro.task24worker.R;
import pro.task24worker.data.local.database.entity.LogEntity;
import pro.task24worker.utils.ext.ExtFormatKt;

import kotlin.jvm.internal.Intrinsics;

public final class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogViewHolder> {
   /**
    * Compares the long dates directly instead of subtracting, so wide gaps cannot overflow an int
    * result. A null entry counts as date 0. For example, dates 300, 100 and 200 are shown as 100,
    * 200, 300.
    */
   private final SortedList<LogEntity> logs = new SortedList<>(LogEntity.class, new SortedListAdapterCallback<LogEntity>(this) {
      @Override
      public int compare(LogEntity o1, LogEntity o2) {
         long date1 = o1 != null ? o1.getDate() : 0L;
         long date2 = o2 != null ? o2.getDate() : 0L;
         return date1 < date2 ? -1 : date1 == date2 ? 0 : 1;
      }

      @Override
      public boolean areContentsTheSame(LogEntity oldItem, LogEntity newItem) {
         return Intrinsics.areEqual(oldItem, newItem);
      }

      // Entries count as the same row when their ids match, which lets SortedList tell an updated
      // entry from a new one. areContentsTheSame then uses equals to decide whether the row is
      // redrawn.
      @Override
      public boolean areItemsTheSame(LogEntity item1, LogEntity item2) {
         Long id1 = item1 != null ? Long.valueOf(item1.getId()) : null;
         Long id2 = item2 != null ? Long.valueOf(item2.getId()) : null;
         return Intrinsics.areEqual(id1, id2);
      }
   });

   // Drops all items and reports the removed range to the callback
   public final void clear() {
      SortedList<LogEntity> sortedList = this.logs;
      sortedList.clear();
   }

   public final void setItems(List<LogEntity> items) {
      Intrinsics.checkNotNullParameter(items, "items");
      SortedList<LogEntity> sortedList = this.logs;
      // On an empty list addAll simply inserts. Otherwise replaceAll compares the new items with
      // the current ones using the callbacks above and reports only inserts, removals and changes,
      // so unchanged rows are not rebound.
      if (sortedList.size() == 0) {
         sortedList.addAll(items);
      } else {
         sortedList.replaceAll(items);
      }

   }

   @Override
   public int getItemCount() {
      return this.logs.size();
   }

   @Override
   public void onBindViewHolder(LogAdapter.LogViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      LogEntity log = (LogEntity)this.logs.get(position);
      Intrinsics.checkNotNullExpressionValue(log, "log");
      holder.bind(log);
   }

   @Override
   public LogAdapter.LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log, parent, false);
      Intrinsics.checkNotNullExpressionValue(v, "v");
      return new LogAdapter.LogViewHolder(v);
   }

   public static final class LogViewHolder extends RecyclerView.ViewHolder {
      public LogViewHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
      }

      /**
       * Looks up the three text views on every bind. toDateString formats the date.
       */
      public final void bind(LogEntity item) {
         Intrinsics.checkNotNullParameter(item, "item");
         ((TextView)this.itemView.findViewById(R.id.tvDate)).setText((CharSequence)ExtFormatKt.toDateString(item.getDate()));
         ((TextView)this.itemView.findViewById(R.id.tvTag)).setText((CharSequence)item.getTag());
         ((TextView)this.itemView.findViewById(R.id.tvText)).setText((CharSequence)item.getMessage());
      }
   }
}
