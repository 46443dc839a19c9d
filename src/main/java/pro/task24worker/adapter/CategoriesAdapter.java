/*
 * Binds each row of a category cursor to a list item: the name and qty columns fill two text
 * views, the photo is loaded into a circular image with Picasso, and a "+N" badge shows only when
 * the qtynew column is above zero. getView moves the cursor kept from the constructor to the
 * requested row. It then reuses a recycled item view through its ViewHolder tag, or inflates a new
 * one, before filling it.
 */
package pro.task24worker.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import pro.task24worker.R;
import pro.task24worker.utils.Utils;
import pro.task24worker.utils.view.CircleTransformation;

public class CategoriesAdapter extends SimpleCursorAdapter {
	private Context context;
	private Cursor cursor;
	private LayoutInflater inflater;

	public CategoriesAdapter(Context context, int layout, Cursor c,
							 String[] from, int[] to) {
		// With FLAG_REGISTER_CONTENT_OBSERVER the superclass registers a content observer on the
		// cursor, so changes to the underlying data notify the adapter.
		super(context, layout, c, from, to, FLAG_REGISTER_CONTENT_OBSERVER);

		this.context = context;
		cursor = c;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		String category;
		String counter;
		int photoUpdateParamValue = 0;
		String photoUrl = "";

		// When the cursor cannot reach the position, convertView is returned unchanged and nothing
		// is bound.
		if (cursor.moveToPosition(position)) {

			// A new view gets its child lookups done once and cached in the tag, and recycled
			// views reuse that holder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.category_item, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			category = Utils.fieldByNameString(cursor, "name");
			holder.tvCategory.setText(category);

			counter = Utils.fieldByNameString(cursor, "qty");
			holder.tvCounter.setText(counter);

			ImageView ivCategory = holder.ivCategory;
			photoUrl = Utils.fieldByNameString(cursor, "photourl");
			photoUpdateParamValue = Utils.fieldByNameInt(cursor, "photoupdate");

			// Null, empty and the literal text "null" all fall back to the default image. Example:
			// photourl "a.png" with photoupdate 7 loads "a.png?7", so a new photoupdate value
			// gives Picasso a different URL to load.
			if((photoUrl != null) && !photoUrl.isEmpty() && !photoUrl.equals("null")) {
				if (photoUpdateParamValue > 0) {
					photoUrl = photoUrl + "?" + photoUpdateParamValue;
				}
				Picasso.with(context).load(photoUrl).transform(new CircleTransformation()).error(R.drawable.circle).into(ivCategory);
			} else {
				photoUrl = "http://app.example/images/empty-category.png";
				Picasso.with(context).load(photoUrl).transform(new CircleTransformation()).error(R.drawable.circle).into(ivCategory);
			}

			String countNew = Utils.fieldByNameString(cursor, "qtynew");
			// qtynew is read as text and parsed. "3" shows the badge as "+3", while "0" hides it
			// with GONE so it takes no space in a recycled row.
			int iCountNew = Integer.parseInt(countNew);

			if (iCountNew > 0) {
				holder.tvCounterNew.setVisibility(View.VISIBLE);
				holder.tvCounterNew.setText("+" +Utils.fieldByNameString(cursor, "qtynew"));
			} else {
				holder.tvCounterNew.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	private static class ViewHolder {
		ImageView ivCategory;

		TextView tvCategory,
				tvCounterNew,
				tvCounter;

		ViewHolder(View view) {
			ivCategory = (ImageView) view.findViewById(R.id.ivCategory);
			tvCategory = (TextView) view.findViewById(R.id.tvCategory);
			tvCounterNew = (TextView) view.findViewById(R.id.tvCounterNew);
			tvCounter = (TextView) view.findViewById(R.id.tvCounter);
		}
	}
}
