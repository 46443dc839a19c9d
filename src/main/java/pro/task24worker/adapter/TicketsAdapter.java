/*
 * Binds ticket rows from a cursor to list items and lets the user toggle each ticket's "new" mark.
 * getView reads plain columns (number, categoryname, plandate or date, notes, photourl) and parses
 * the JSON text of the properties column once per section: plansum, priority, description,
 * noncash, and client address, name and phone. Each optional element is shown or set to GONE in
 * both branches, because recycled views keep the previous row's state. A DBTask created per bind
 * supplies the new flag and the Ticket. Clicking the new-mark icon flips the flag, restyles the
 * icons, saves the ticket and broadcasts a refresh request.
 */
package pro.task24worker.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import pro.task24worker.R;
import pro.task24worker.Ticket;
import pro.task24worker.db.DBTask;
import pro.task24worker.utils.Utils;
import pro.task24worker.utils.view.CircleTransformation;

public class TicketsAdapter extends SimpleCursorAdapter {

	private Context context;
	/**
	 * Kept from construction and positioned by getView on each call.
	 */
	private Cursor cursor;
	private LayoutInflater inflater;

	public TicketsAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		// The superclass registers a content observer on the cursor, so data changes notify the
		// adapter.
		super(context, layout, c, from, to, FLAG_REGISTER_CONTENT_OBSERVER);
		this.context = context;
		cursor = c;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		String str;

		// An out-of-range position skips binding and returns convertView as given.
		if (cursor.moveToPosition(position)) {

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.ticket_item, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Drawable iconTime =					context.getResources().getDrawable(R.drawable.time);
			Drawable iconAddress =				context.getResources().getDrawable(R.drawable.address);
			// SRC_ATOP paints the grey over the icon's opaque pixels only, so address, contact and
			// phone icons keep their shape but all share one color.
			iconAddress.setColorFilter(Color.parseColor("#ff808080"), PorterDuff.Mode.SRC_ATOP);
			Drawable iconContact =				context.getResources().getDrawable(R.drawable.contact);
			iconContact.setColorFilter(Color.parseColor("#ff808080"), PorterDuff.Mode.SRC_ATOP);
			Drawable iconPhone =				context.getResources().getDrawable(R.drawable.phone);
			iconPhone.setColorFilter(Color.parseColor("#ff808080"), PorterDuff.Mode.SRC_ATOP);
			Drawable iconDate =					context.getResources().getDrawable(R.drawable.rounded_corner);
			iconDate.setColorFilter(Color.parseColor("#ffff9900"), PorterDuff.Mode.SRC_ATOP);

			// Density converts dp to pixels. For example, at density 2.0 the plandate padding
			// below is (int)(5*2.0+0.5) = 10 px.
			float scale = context.getResources().getDisplayMetrics().density;
			DBTask db;
			// Opened on every bind. It answers the new-flag query, loads the Ticket, and is
			// captured by the click listener for saving.
			db = new DBTask(context);

			// Номер --------------------------------------------------

			str = "#"+Utils.fieldByNameString(cursor, "number");
			holder.tvNumber.setText(str);


			// Планируемая стоимость --------------------------------------------------

			double plansum = Double.NaN;
			// Properties holds JSON text. Each section below parses it again, so a malformed value
			// only empties the fields of the section that fails.
			String properties = Utils.fieldByNameString(cursor, "properties");

			try {
				JSONObject jsonObject = new JSONObject(properties);
				// optDouble yields NaN for a missing or non-numeric key. NaN also remains if
				// parsing throws, and since NaN > 0 is false the price is hidden.
				plansum = jsonObject.optDouble("plansum");

			} catch (Exception exception) {
				exception.printStackTrace();
			}

			// Zero, negative and NaN values hide the price. Its color is chosen by the priority
			// section that follows.
			if (plansum > 0) {
				str = Utils.formatDouble(plansum, 2);
				holder.tvPlansum.setText(str);
				holder.tvPlansum.setVisibility(View.VISIBLE);

			} else {
				holder.tvPlansum.setVisibility(View.GONE);
			}

			// Приоритет  --------------------------------------------------
			str = "";

			try {
				JSONObject jsonObject1 = new JSONObject(properties);
				str = jsonObject1.optString("priority");
				// A JSON null comes back from optString as the text "null", so it is mapped to
				// empty like a missing key.
				if ("null".equals(str)) {str = "";};

			} catch (Exception exception) {
				exception.printStackTrace();
			}

			// Any value other than "high" or "wait", including an empty one, hides the icon and
			// uses orange.
			switch (str) {
				case "high":
					holder.imgPriority.setVisibility(View.VISIBLE);
					holder.imgPriority.setImageResource(R.drawable.hot);
					holder.tvPlansum.setTextColor(Color.parseColor("#ffe53935"));   // 229 57 53 (high) красный
					break;
				case "wait":
					holder.imgPriority.setVisibility(View.VISIBLE);
					holder.imgPriority.setImageResource(R.drawable.cold);
					holder.tvPlansum.setTextColor(Color.parseColor("#ff15aaff"));   // 21 170 255 (wait) синий
					break;
				default:
					holder.imgPriority.setVisibility(View.GONE);
					holder.tvPlansum.setTextColor(Color.parseColor("#ffff9900"));   // 255 153 0 (def) оранжевый
			}


			// Наименование --------------------------------------------------

			str = Utils.fieldByNameString(cursor, "categoryname");
			holder.tvCategory.setText(str);

			// ------------------------------Описание--------------------------------------------
			JSONObject jsonObject;

			try {
				jsonObject = new JSONObject(properties);
				str = jsonObject.optString("description");
				if ("null".equals(str)) {str = "";};

			} catch (Exception exception) {
				str = "";
			}

			// Renders HTML markup in the description instead of showing the tags.
			holder.tvDescription.setText(Html.fromHtml(str));

			// ------------------------------необходимо наличными?--------------------------------------------
			str = "";
			int iNonCash = 0;

				try {
					jsonObject = new JSONObject(properties);
					str = jsonObject.optString("noncash");
					if ("null".equals(str)) {str = "";};

				} catch (JSONException e) {
					str = "";
				}

			// Only a value of exactly 1 shows the non-cash icon. For example "1" shows it, while
			// "0" and an empty value hide it.
			if (str.length() != 0) {

				iNonCash = Integer.parseInt(str);
				if (iNonCash == 1) {

					holder.imgNonCash.setVisibility(View.VISIBLE);
				} else {

					holder.imgNonCash.setVisibility(View.GONE);
				}
			} else {
				holder.imgNonCash.setVisibility(View.GONE);
			}

			//------------------------------Адрес--------------------------------------------

			try {
				jsonObject = new JSONObject(properties);
				str = jsonObject.optString("clientaddress");
				if ("null".equals(str)) {str = "";};

			} catch (Exception e) {
				str = "";
			}

			// The address text and its tinted icon are shown or hidden together.
			if (str.length() != 0) {
				holder.tvAddress.setText(str);
				holder.tvAddress.setVisibility(View.VISIBLE);
				holder.imgAddress.setImageDrawable(iconAddress);
				holder.imgAddress.setVisibility(View.VISIBLE);

			} else {
				holder.tvAddress.setVisibility(View.GONE);
				holder.imgAddress.setVisibility(View.GONE);
			}

			// ------------------------------Контактное лицо--------------------------------------------

			try {
				jsonObject = new JSONObject(properties);
				str = jsonObject.optString("clientname");
				if ("null".equals(str)) {str = "";};

			} catch (Exception exception) {
				str = "";
			}

			if (str.length() != 0) {

				holder.tvContact.setText(str);
				holder.tvContact.setVisibility(View.VISIBLE);
				holder.imgContact.setImageDrawable(iconContact);
				holder.imgContact.setVisibility(View.VISIBLE);

			} else {

				holder.tvContact.setVisibility(View.GONE);
				holder.imgContact.setVisibility(View.GONE);
			}

			// ------------------------------Телефон--------------------------------------------

			try {
				jsonObject = new JSONObject(properties);
				str = jsonObject.optString("clientphone");
				if ("null".equals(str)) {str = "";};

			} catch (Exception e) {
				str = "";
			}

			if (str.length() != 0) {
				holder.tvPhone.setText(str);
				holder.tvPhone.setVisibility(View.VISIBLE);
				holder.imgPhone.setImageDrawable(iconPhone);
				holder.imgPhone.setVisibility(View.VISIBLE);

			} else {
				holder.tvPhone.setVisibility(View.GONE);
				holder.imgPhone.setVisibility(View.GONE);
			}

			// ------------------------------Контактная информация--------------------------------------------
			String sAddress = "";
			String sContact = "";
			String sPhone = "";

			// The same three keys are read again to decide the client block. It is hidden only
			// when address, name and phone are all empty, and any one present keeps it visible.
			try {
				jsonObject = new JSONObject(properties);

				sAddress = jsonObject.optString("clientaddress");
				if ("null".equals(sAddress)) {sAddress = "";};

				sContact = jsonObject.optString("clientname");
				if ("null".equals(sContact)) {sContact = "";};

				sPhone = jsonObject.optString("clientphone");
				if ("null".equals(sPhone)) {sPhone = "";};

			} catch (Exception e) {
				sAddress = "";
				sContact = "";
				sPhone = "";
			}

			if (sContact.length() == 0 && sPhone.length() == 0 && sAddress.length() == 0) {
				holder.llClient.setVisibility(View.GONE);

			} else {
				holder.llClient.setVisibility(View.VISIBLE);
			}


			// ------------------------------Как давно было опубликовано--------------------------------------------
			Date date = Utils.parseSQLDatetime(Utils.fieldByNameString(cursor, "plandate"), null);
			if (date != null) {
				holder.tvDate.setTextColor(Color.WHITE);

			} else {
				date = Utils.parseSQLDatetime(Utils.fieldByNameString(cursor, "date"), null);
				holder.tvDate.setTextColor(Color.parseColor("#999999"));
			}

			// The pattern gives day, abbreviated month and 24-hour time, with month names in the
			// device's default locale.
			SimpleDateFormat sdfShort = new SimpleDateFormat("dd MMM HH:mm", Locale.getDefault());
			str = sdfShort.format(date);
			holder.tvDate.setText(str);

			// A planned date gets an orange rounded background with 5dp of right padding. Without
			// one, background resource 0 clears it and the padding is reset, so a recycled row
			// does not keep the previous style.
			if (Utils.parseSQLDatetime(Utils.fieldByNameString(cursor, "plandate"), null) != null) { // Если есть планируемая дата
				holder.vDate.setBackgroundResource(R.drawable.rounded_corner);
				// The cast assumes the rounded_corner resource inflates to a GradientDrawable,
				// whose fill color setColor replaces.
				GradientDrawable bgShape = (GradientDrawable) holder.vDate.getBackground();
				bgShape.setColor(Color.parseColor("#ffff9900"));
				final int extra = (int) (5 * scale + 0.5f);
				holder.vDate.setPadding(0, 0, extra, 0);

			} else {
				holder.vDate.setPadding(0, 0, 0, 0);
				holder.vDate.setBackgroundResource(0);
			}

			// ------------------------------Заметка--------------------------------------------
			str = Utils.fieldByNameString(cursor, "notes");
			str = str.replace('\n', ' ');	// удаляем переводы строк

			ImageView imgNote = holder.imgNote;

			if (str.length() > 0) {
				imgNote.setVisibility(View.VISIBLE);
				holder.tvNotes.setVisibility(View.VISIBLE);
				holder.tvNotes.setText(str);

			} else {
				imgNote.setVisibility(View.GONE);
				holder.tvNotes.setVisibility(View.GONE);
			}

			if (Utils.parseSQLDatetime(Utils.fieldByNameString(cursor, "plandate"), null) != null) {
				iconTime.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

			} else {
				iconTime.setColorFilter(Color.parseColor("#ffa0a0a0"), PorterDuff.Mode.SRC_ATOP);
			}

			// ------------------------------Является ли заявка новой--------------------------------------------
			ImageView ivIsNew = holder.ivIsNew;
			ImageView ivIcon = holder.ivIcon;

			// ------------------------------Фото--------------------------------------------
			String photoUrl;
			int photoUpdateParamValue = 0;

			photoUrl = Utils.fieldByNameString(cursor, "photourl");
			photoUpdateParamValue = Utils.fieldByNameInt(cursor, "photoupdate");

			// Same rule as in the category list. An empty or "null" URL falls back to a default
			// image, and photoupdate N appends "?N" so a changed value yields a new URL.
			if((photoUrl != null) && !photoUrl.isEmpty() && !photoUrl.equals("null")) {
				if (photoUpdateParamValue > 0) {
					photoUrl = photoUrl + "?" + photoUpdateParamValue;
				}
				Picasso.with(context).load(photoUrl).transform(new CircleTransformation()).error(R.drawable.circle).into(ivIcon);
			} else {
				photoUrl = "http://app.example/images/empty-category.png";
				Picasso.with(context).load(photoUrl).transform(new CircleTransformation()).error(R.drawable.circle).into(ivIcon);
			}

			String id = Utils.fieldByNameString(cursor, "id");

			// A new ticket gets the accent circle and 4dp inner padding on its icon, and others
			// get the grey circle and 1dp. At density 3.0 that is 12 px versus 3 px.
			if (db.getIsNewById(id)) {
				ivIsNew.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_accent));

				int pad = (int) (4 * scale);
				ivIcon.setPadding(pad, pad, pad, pad);

			} else {
				ivIsNew.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_grey));

				int pad = (int) (1 * scale);
				ivIcon.setPadding(pad, pad, pad, pad);
			}

			// Loaded once per bind and captured by the listener. Each click flips the flag of this
			// same object, so repeated clicks alternate between new and not new.
			final Ticket ticket = db.getTicket(id);

			// Set again on every bind, so a recycled view's listener always refers to the row it
			// now shows.
			holder.ivIsNew.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (ticket.isNew()) {
						ivIsNew.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_grey));

						int pad = (int) (1 * scale);
						ivIcon.setPadding(pad, pad, pad, pad);

						ticket.setIsNew(false);

					} else {
						ivIsNew.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_accent));

						int pad = (int) (4 * scale);
						ivIcon.setPadding(pad, pad, pad, pad);

						ticket.setIsNew(true);
					}

					// The flag is persisted before the broadcast, so anything refreshing in
					// response reads the updated value.
					db.saveTicket(ticket);
					sendRefreshEvent();
				}
			});
		}

		return convertView;
	}


	// asks the ticket list to refresh
	private void sendRefreshEvent(){
		// The action string and the "action" extra of 2 are what the receiver matches on, and both
		// must agree with it.
		Intent s = new Intent();
		s.setAction("pro.task24.activity.MyTicketsActivity.ResponseReceiver");

		Bundle b = new Bundle();
		b.putInt("action", 2);		// Refresh

		s.putExtras(b);
		context.sendBroadcast(s);
	}


	/**
	 * Holds the child views looked up once per inflated item, so getView does not call
	 * findViewById on each bind.
	 */
	private static class ViewHolder {

		TextView	tvNumber,		// номер
					tvPlansum,		// цена (планируемая стоимость)
					tvNotes,		// текст с заметкой
					tvCategory,		// наименование
					tvDescription,	// описание заявки
					tvAddress,		// адрес
					tvContact,		// контактное лицо
					tvPhone,		// телефон
					tvDate;			// дата

		ImageView 	imgAddress, 	// иконка адреса
					imgContact, 	// контакта
					imgPhone, 		// телефона
					imgTime, 		// времени/даты
					imgNote, 		// заметки
					imgPriority,	// приоритет
					imgNonCash;		// безнал?

		LinearLayout vDate, llClient;

		ImageView 	ivIsNew,
					ivIcon;			// иконка категории

		ViewHolder(View view) {
			tvNumber = (TextView) view.findViewById(R.id.tvNumber);
			tvPlansum = (TextView) view.findViewById(R.id.tvPlansum);
			tvNotes = (TextView) view.findViewById(R.id.tvNotes);
			tvCategory = (TextView) view.findViewById(R.id.tvCategory);
			tvDescription = (TextView) view.findViewById(R.id.tvDescription);
			tvAddress = (TextView) view.findViewById(R.id.tvAddress);
			tvContact = (TextView) view.findViewById(R.id.tvContact);
			tvPhone = (TextView) view.findViewById(R.id.tvPhone);
			tvDate = (TextView) view.findViewById(R.id.tvDate);

			imgAddress = (ImageView) view.findViewById(R.id.imgAddress);
			imgContact = (ImageView) view.findViewById(R.id.imgContact);
			imgPhone = (ImageView) view.findViewById(R.id.imgPhone);
			imgTime = (ImageView) view.findViewById(R.id.imgTime);
			imgNote = (ImageView) view.findViewById(R.id.imgNote);
			imgPriority = (ImageView) view.findViewById(R.id.imgPriority);
			imgNonCash = (ImageView) view.findViewById(R.id.imgNonCash);

			vDate = (LinearLayout) view.findViewById(R.id.vDate);
			llClient = (LinearLayout) view.findViewById(R.id.llClient);

			ivIsNew = (ImageView) view.findViewById(R.id.ivIsNew);
			ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
		}
	}
}
