/*
 * Stores the app's local data in one SQLite database: tickets, categories, form templates, a
 * key-value table holding the serialized profile, and recorded device locations. The constructor
 * opens a writable handle and keeps it in the db field, which every query method uses. After
 * close() clears that field, open() must be called again before any other method. Any schema
 * version change drops and recreates every table instead of migrating, and also clears the last
 * exchange time in Settings. Tickets are upserted by their string id and read back either as
 * Ticket objects or as open cursors that the caller must close.
 */
package pro.task24worker.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pro.task24worker.Category;
import pro.task24worker.Metadata;
import pro.task24worker.Profile;
import pro.task24worker.Settings;
import pro.task24worker.Ticket;
import pro.task24worker.utils.Logs;
import pro.task24worker.utils.Utils;

public class DBTask extends SQLiteOpenHelper
{

	private final String LOG_TAG = "DBTask";
	
	/**
	 * Needed by onCreate and updateTicket to build Settings, so it must be set before open()
	 * triggers creation or upgrade.
	 */
	private Context context = null;
	
	/**
	 * Shared handle for all queries; null after close() until open() runs again.
	 */
	private SQLiteDatabase db = null;

	/**
	 * Raising this value makes onUpgrade drop and rebuild every table on the next open, so all
	 * stored data is lost.
	 */
	private static final int DATABASE_VERSION = 230;

	private static final String DATABASE_NAME = "main";

	public DBTask(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		this.context = context;
		// getWritableDatabase here is what runs onCreate or onUpgrade, so a first launch or
		// version change rebuilds the schema inside the constructor.
		this.open();
	}

	@Override
	public void onCreate(SQLiteDatabase database)
	{
		Logs.log(LOG_TAG, "onCreate");

		// Assigns the field to the handle being built, so the field is set even while open() has
		// not yet returned; resetData passes the current handle back in here.
		db = database;

		// Each table is dropped before it is created, so this method also serves as a full wipe
		// for onUpgrade and resetData.
		db.execSQL("drop table if exists tickets");
		// _id is the integer row key that the list cursors select; id is the ticket's string key
		// and has no unique constraint, so saveTicket's lookup is what keeps it unique. Date
		// columns hold text produced by Utils.formatSQLDatetime.
		db.execSQL("create table tickets ("
		        + "_id integer primary key autoincrement, "
		        + "id char(36), "
		        + "number varchar(20), "
		        + "date datetime, "
		        + "regdate datetime, "
		        + "acceptdate datetime, "
		        + "category char(36), "
		        + "properties text, "
		        + "lat float, "
		        + "lng float, "
		        + "plandate datetime, "
		        + "plandatechecked int, "
		        + "notes text, "
		        + "isnew tinyint, "
		        + "state"
		        + " tinyint)");

		db.execSQL("drop table if exists categories");
		db.execSQL("create table categories ("
		        + "_id integer primary key autoincrement, "
		        + "id char(36), "
		        + "name text, "
		        + "isfilter tinyint, "
		        + "photourl text, "
		        + "photoupdate"
		        + " int)");

		// Dropped and not recreated, so any such table is removed whenever the schema is rebuilt.
		db.execSQL("drop table if exists filtered_categories");
		db.execSQL("drop table if exists forms");
		// id is the primary key here, so inserting a form id that already exists fails;
		// updateMetadata empties the table first.
		db.execSQL("create table forms ("
		        + "id text primary key, "
		        + "value"
		        + " text not null)");

		// The index is dropped before its table and recreated after it.
		db.execSQL("drop index if exists locationtime");
		db.execSQL("drop table if exists location");
		db.execSQL("create table location ("
		        + "time long not null, "
		        + "latitude double not null, "
		        + "longitude double not null, "
		        + "altitude double not null, "
		        + "accuracy float not null, "
		        + "bearing float not null, "
		        + "speed float not null, "
		        + "provider"
		        + " text not null)");
		db.execSQL("create index locationtime on location (time)");

		db.execSQL("drop table if exists keyvalue");
		db.execSQL("create table keyvalue ("
		        + "id varchar primary key, "
		        + "value text not null)");
		
		// --мы должны обновится с сервера при первом обмене
		Settings settings = new Settings(context);
		// Runs on every create, upgrade and resetData, so any wipe of local data also forces a
		// full refresh on the next exchange.
		settings.lastUpdateExchangeClear();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Logs.log(LOG_TAG, "onUpgrade");

		// SQLiteOpenHelper calls onUpgrade only when the stored version is lower, so this test
		// always passes and every upgrade discards all data.
		if (newVersion > oldVersion)
			onCreate(db);
	}

	
	// ----------------------------- keyvalue -----------------------------//	
	
	// --записываем значения в keyvalue

	public void updateKeyValue(String id, String value)
	{
		ContentValues cv = new ContentValues();
		cv.put("id", id);
		cv.put("value", value);

		String query = "select * from keyvalue where "

		        + "id = ?";

		// Upsert by lookup: the row is updated if the key exists, otherwise inserted. Inserting
		// directly would fail on the primary key. String.valueOf turns a null id into the text
		// "null", which then acts as an ordinary key.
		Cursor cur = db.rawQuery(query, new String[] { String.valueOf(id) });

		if (cur.moveToFirst())
		{
			db.update("keyvalue", cv, "id=?", new String[] { String.valueOf(id) });
		}
		else
		{
			// The null-column argument has no effect because cv always holds both columns.
			db.insert("keyvalue", "id", cv);
		}

		cur.close();
	}

	// --получаем значения из keyvalue

	public String getKeyValue(String id)
	{
		// Stays null when no row has this key, which getProfile treats as having no saved profile.
		String res = null;

		String query = "select value " +
		        "from keyvalue where "

		        + "id = ?";

		Cursor cur = db.rawQuery(query, new String[] { String.valueOf(id) });

		if (cur.moveToFirst())
		{
			res = Utils.fieldByNameString(cur, "value");
		}

		cur.close();
		return res;
	}
	
	public void saveProfile(Profile profile)
	{
		String id = "profile";
		// The profile is stored under the fixed key "profile" as its toString() text, which
		// getProfile parses back as JSON.
		String value = profile.toString();
		
		this.updateKeyValue(id, value);
	}
	
	public Profile getProfile()
	{
		String id = "profile";
		
		String profileValue = getKeyValue(id);
		
		Profile profile = null;
		
		// Returns null both when nothing is stored and when the stored text is not valid JSON; the
		// parse error is only printed.
		if (profileValue != null)
		{
			try
			{
				profile = new Profile(new JSONObject(profileValue));
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		return profile;
	}
	

	// ----------------------------- remove ticket -----------------------------//

	public void deleteTicket(String ticketId)
	{
		// Deletes every row with this id, including duplicates; a missing id deletes nothing.
		db.delete("tickets", "id=?", new String[] { String.valueOf(ticketId) });
	}

	public void deleteTicket(Ticket ticket)
	{
		deleteTicket(ticket.getId());
	}

	// удаляет все заявки, которые не присутствуют в массиве заявок тикетс
	public void deleteTicketsExcept(ArrayList<Ticket> tickets)
	{
		// A null list and an empty list both clear the whole table.
		if (tickets == null)
		{
			db.delete("tickets", null, null);
		}
		else
		{

			String list = "";
			for (Ticket ticket : tickets)
			{
				if (list.length() > 0)
					list += ",";
				// Each id is quoted and escaped, so for ids A and B the statement becomes: delete
				// from tickets where not id in ('A','B'). Rows whose id is NULL make the NOT IN
				// test NULL and are kept.
				list += DatabaseUtils.sqlEscapeString(String.valueOf(ticket.getId()));
			}

			if (list.length() > 0)
			{
				db.execSQL("delete from tickets where not id"
				        + " in (" + list + ")");
			}
			else
			{
				db.delete("tickets", null, null);
			}
		}
	}

	// ----------------------------- save ticket -----------------------------//

	public void saveTicket(Ticket ticket)
	{
		// Picks insert or update by looking the ticket up by id first.
		Ticket dbticket = getTicket(ticket.getId());

		if (dbticket == null)
			insertTicket(ticket);
		else
			updateTicket(ticket);

	}

	// сохраняем тикет в базу
	private void insertTicket(Ticket ticket)
	{
		ContentValues cv = new ContentValues();

		cv.put("id", ticket.getId());
		cv.put("number", ticket.getNumber());
		cv.put("date", Utils.formatSQLDatetime(ticket.getDate()));
		cv.put("regdate", Utils.formatSQLDatetime(ticket.getRegDate()));
		cv.put("acceptdate", Utils.formatSQLDatetime(ticket.getAcceptDate()));
		cv.put("category", ticket.getCategory());
		cv.put("properties", ticket.getProperties());
		cv.put("lat", ticket.getLat());
		cv.put("lng", ticket.getLng());
		cv.put("plandate", Utils.formatSQLDatetime(ticket.getPlanDate()));
		// New rows always start unchecked, so getTicketsPlandateCursor returns them while their
		// state is 1.
		cv.put("plandatechecked", 0);
		cv.put("notes", ticket.getNotes());
		cv.put("state", ticket.getState());
		cv.put("isnew", ticket.isNew() ? 1 : 0);
		
		db.insert("tickets", "id", cv);
	}

	private void updateTicket(Ticket ticket)
	{
		boolean plandatechecked = false;

		Settings settings = new Settings(context);
		int reminderInterval = settings.getPlandateReminderInterval();

		// The interval is in minutes. For example, 30 gives a cutoff of now plus 1,800,000 ms, and
		// a plan time at or before that cutoff is marked checked.
		Date reminderDate = new Date(System.currentTimeMillis() + reminderInterval * 60 * 1000);
		
		// --учитываем дату создания заявки, если планируемая дата не идентифицирована
		// --если запланировано на время, которое уже наступило - считаем, что если я залогин, то уже понимаю об этом
		if (ticket.getPlanDate() != null && ticket.getPlanDate().getTime() <= reminderDate.getTime())
		{
			plandatechecked = true;
		}
		else if (ticket.getPlanDate() == null && ticket.getDate().getTime() <= reminderDate.getTime())
		{
			plandatechecked = true;
		}
		else
		{
			// A plan time past the cutoff keeps the stored checked flag only if the stored plan
			// time is unchanged. A changed plan time resets the flag to 0, so the reminder fires
			// again.
			String query = "select plandate, plandatechecked from tickets where "
			        
			        + "id = ?";

			Cursor cur = db.rawQuery(query, new String[] { String.valueOf(ticket.getId()) });

			if (cur.moveToFirst())
			{
				do
				{
					// A missing or unparsable stored plan time becomes the current moment, which
					// almost never equals the incoming plan time, so the flag resets.
					Date planDate = Utils.parseSQLDatetime(Utils.fieldByNameString(cur, "plandate"), new Date());
					boolean checked = Utils.fieldByNameInt(cur, "plandatechecked") != 0;

					// --если запланированное время не изменилось и считалось проигнорированным
					if (planDate.equals(ticket.getPlanDate()) == true && checked == true)
					{
						plandatechecked = true;
					}
				}
				while (cur.moveToNext());
			}

			cur.close();
		}
		
		ContentValues cv = new ContentValues();

		cv.put("number", ticket.getNumber());
		cv.put("date", Utils.formatSQLDatetime(ticket.getDate()));
		cv.put("regdate", Utils.formatSQLDatetime(ticket.getRegDate()));
		cv.put("acceptdate", Utils.formatSQLDatetime(ticket.getAcceptDate()));
		cv.put("category", ticket.getCategory());
		cv.put("properties", ticket.getProperties());
		cv.put("lat", ticket.getLat());
		cv.put("lng", ticket.getLng());
		cv.put("plandate", Utils.formatSQLDatetime(ticket.getPlanDate()));
		cv.put("plandatechecked", plandatechecked ? 1 : 0);
		cv.put("notes", ticket.getNotes());
		cv.put("state", ticket.getState());
		cv.put("isnew", ticket.isNew() ? 1 : 0);

		// Every column except the string id is rewritten from the ticket; _id is kept.
		db.update("tickets", cv, "id=?", new String[] { String.valueOf(ticket.getId()) });
	}

	// ----------------------------- categories -----------------------------//
	
	public void addCategory(Category category)
	{
		ContentValues cv = new ContentValues();
		cv.put("id", category.getId());
		cv.put("name", category.getName());
		cv.put("isfilter", category.isFilter() ? 1 : 0);
		cv.put("photourl", category.getPhotoUrl());
		cv.put("photoupdate", category.getPhotoUpdate());

		// Inserts without checking for an existing id, so adding the same category twice leaves
		// two rows with that id.
		db.insert("categories", "id", cv);

	}

	public void removeCategory(Category category)
	{
		db.delete("categories", "id = ?", new String[] { String.valueOf(category.getId()) });
	}

	public void updateCategory(Category category)
	{
		ContentValues cv = new ContentValues();
		cv.put("name", category.getName());
		cv.put("isfilter", category.isFilter() ? 1 : 0);
		cv.put("photourl", category.getPhotoUrl());
		cv.put("photoupdate", category.getPhotoUpdate());

		// Rewrites every row carrying this id; the id itself is left unchanged.
		db.update("categories", cv, "id = ?", new String[] { String.valueOf(category.getId()) });
	}

	// ---------------------------- FORMS --- FORMS --- FORMS ---------------------------- //
	
	private void emptyForms(){
		
		// Empties the forms table so updateMetadata can insert the new set without primary-key
		// conflicts.
		db.delete("forms",
				  null,
				  null);

	}
	
	private void addForm(String id, String value)
	{
		ContentValues cv = new ContentValues();
		cv.put("id", id);
		cv.put("value", value);

		db.insert("forms", "id", cv);
	}

	public void updateMetadata(Metadata metadata)
	{
		// Replaces all stored forms with the metadata's set, which is empty when the map is empty.
		this.emptyForms();
		Iterator<Map.Entry<String, String>> iterator = metadata.getForms().entrySet().iterator();
		while (iterator.hasNext()){
			Map.Entry<String, String> pair = iterator.next();
			this.addForm(pair.getKey(), pair.getValue());
			// Removes each entry from the map returned by getForms once it is written, so that map
			// is empty after this call.
			iterator.remove();
		}
	}
	
	// --получаем категории, которые пользователь просил фильтровать
	public ArrayList<Category> getFilteredCategories(){
		
		ArrayList<Category> res = new ArrayList<Category>();
		
		// Any nonzero isfilter counts as selected; addCategory and updateCategory store only 0 or
		// 1.
		String query = "select * from categories where isfilter != 0";
		Cursor cur = db.rawQuery(query, null);

		if (cur.moveToFirst())
		{
			do
			{
				String id = Utils.fieldByNameString(cur, "id");
				String name = Utils.fieldByNameString(cur, "name");	
				boolean isFilter = Utils.fieldByNameInt(cur, "isfilter") != 0;
				String photoUrl = Utils.fieldByNameString(cur,  "photourl");
				int photoUpdate = Utils.fieldByNameInt(cur, "photoupdate");
								
				// Reads columns by name through Utils, so the column order of select * does not
				// matter.
				res.add(new Category(id, name, isFilter, photoUrl, photoUpdate));
			}
			while (cur.moveToNext());
		}

		cur.close();
		return res;
	}

	// --получаем все категории
	public ArrayList<Category> getCategories()
	{
		ArrayList<Category> res = new ArrayList<Category>();

		String query = "select * from categories";
		Cursor cur = db.rawQuery(query, null);

		if (cur.moveToFirst())
		{
			do
			{
				String id = Utils.fieldByNameString(cur, "id");
				String name = Utils.fieldByNameString(cur, "name");	
				boolean isFilter = Utils.fieldByNameInt(cur, "isfilter") != 0;
				String photoUrl = Utils.fieldByNameString(cur,  "photourl");
				int photoUpdate = Utils.fieldByNameInt(cur, "photoupdate");
								
				res.add(new Category(id, name, isFilter, photoUrl, photoUpdate));
			}
			while (cur.moveToNext());
		}

		cur.close();
		return res;
	}

	public Category getCategory(String id)
	{
		Category res = null;

		String query = "select * from categories where id = ?";
		Cursor cur = db.rawQuery(query, new String[] { String.valueOf(id) });

		if (cur.moveToFirst())
		{
			do
			{
				String name = Utils.fieldByNameString(cur, "name");	
				boolean isFilter = Utils.fieldByNameInt(cur, "isfilter") != 0;
				String photoUrl = Utils.fieldByNameString(cur,  "photourl");
				int photoUpdate = Utils.fieldByNameInt(cur, "photoupdate");
								
				// If several rows share the id, the last one read is returned; null if none match.
				res = new Category(id, name, isFilter, photoUrl, photoUpdate);
			}
			while (cur.moveToNext());
		}

		cur.close();
		return res;
	}

	// ----------------------------- READ/VIEWED -----------------------------//

	public boolean haveUnread(boolean getOnlyNew)
	{
		String query = null;

		if (getOnlyNew)
		{
			// limit 1 is enough because only the presence of a row matters; getOnlyNew also
			// requires state 0.
			query = "select * from tickets where isnew != 0 and state = 0 limit 1";
		}
		else
		{
			query = "select * from tickets where isnew != 0 limit 1";
		}

		Cursor cur = db.rawQuery(query, null);

		boolean hasUnread = cur.getCount() > 0;

		cur.close();

		return hasUnread;
	}

	public void setViewed(String cat)
	{
		// выключаем метку новизны у всех заявок, которые еще в списке доступных
		ContentValues cv = new ContentValues();
		cv.put("isnew", 0);
		// Clears the new flag only on state-0 tickets of the given category; state-1 tickets keep
		// theirs until setMyTicketsViewed.
		db.update("tickets", cv, "category=? and state = 0", new String[] { String.valueOf(cat) });
	}

	public void setMyTicketsViewed()
	{
		ContentValues cv = new ContentValues();
		cv.put("isnew", 0);
		// Clears the new flag on every state-1 ticket at once.
		db.update("tickets", cv, "state=1", null);
	}

	// ----------------------------- forms -----------------------------//
	
	public String getForm(String id){
		
		// Returns an empty string, not null, when the form is missing or the query throws.
		String value = "";
		try
		{
			String query = "select value"
			        + " from forms"
			        + " where " 
			        + "id = ?"
			        + " limit 1";

			Cursor cur = db.rawQuery(query, new String[] { String.valueOf(id) });

			if (cur.getCount() > 0)
			{
				cur.moveToFirst();
				value = cur.getString(0);
			}
			cur.close();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return value;

	}


	
	// ----------------------------- lists of tickets -----------------------------//

	public Cursor getTicketsByCatCursor(Category category)
	{
		Cursor cur = null;
		try
		{
			 // The left join keeps tickets whose category is absent from categories, with null
			 // categoryname, photourl and photoupdate. Rows sort new tickets first, then by date
			 // descending.
			 String query = "select t._id, t.id, t.number, t.date, t.regdate, t.acceptdate, t.plandate, "
		                + "t.notes, "
		                + "t.category, t.properties, t.lat, t.lng, t.isnew, t.state, " +
		                "c.name categoryname, " +
		                "c.photourl photourl, " +
		                "c.photoupdate photoupdate" +
		                " from tickets t left join categories c on c.id = t.category" +
		                " where t.state=0 and t.category = ?" +
		                " order by t.isnew desc, t.date desc";
	
			cur = db.rawQuery(query, new String[] { String.valueOf(category.getId()) });
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Null if the query threw; otherwise an open cursor that the caller must close.
		return cur;
	}
	
	public int getTicketsByCatCount(String cat)
	{
		// The join does not filter anything, but a category id stored in two rows would make each
		// matching ticket count twice.
		String query = "SELECT t.id"
				+ " FROM TICKETS t"
						+ " left join CATEGORIES c on c.id = t.category" 
				+ " WHERE t.state=0 AND t.category = ?";

		Cursor cur = db.rawQuery(query, new String[] { String.valueOf(cat) });
		int res = cur.getCount();
		cur.close();

		return res;
	}

	public int getNewMyTicketsCount()
	{
		String query = "SELECT * FROM TICKETS WHERE state = 1 AND isnew != 0";

		Cursor cur = db.rawQuery(query, null);

		int res = cur.getCount();
		cur.close();

		return res;
	}

	public int getMyTicketsCount()
	{
		String query = "SELECT * FROM TICKETS WHERE state = 1";

		Cursor cur = db.rawQuery(query, null);
		int res = cur.getCount();

		cur.close();

		return res;
	}

	public Cursor getCategoriesCursor() {

		String query = null;
		
		// Loads the selected categories only to test whether any exist; if so, only those
		// categories are listed, otherwise all of them.
		if (getFilteredCategories().size() > 0){
			// qty counts joined state-0 tickets and is cast to text; qtynew counts the new ones
			// through a subquery. Ordering by max(isnew) desc puts categories holding a new ticket
			// first. Categories with no tickets get NULL, which SQLite sorts last in descending
			// order.
			query =
				"select categories._id, categories.id, categories.name, categories.photourl, categories.photoupdate, cast(count(tickets._id) as text) as qty, "
						+ "(select count(_id) from tickets as t1 where t1.category = categories.id and t1.state=0 and t1.isnew != 0) as qtynew "
				+ "FROM CATEGORIES"
				+ " LEFT OUTER JOIN TICKETS"
				+ " ON TICKETS.category = CATEGORIES.id"
				+ " AND TICKETS.state=0"
				+ " where isfilter != 0"
				+ " group by categories._id, categories.id, categories.name" 
				+ " order by max(tickets.isnew) desc";
		}
		else 
			query = 
				"select categories._id, categories.id, categories.name, categories.photourl, categories.photoupdate, cast(count(tickets._id) as text) as qty, "
						+ "(select count(_id) from tickets as t1 where t1.category = categories.id and t1.state=0 and t1.isnew != 0) as qtynew "
				+ "FROM CATEGORIES"
				+ " LEFT OUTER JOIN TICKETS"
				+ " ON TICKETS.category = CATEGORIES.id"
				+ " AND TICKETS.state=0"
				+ " group by categories._id, categories.id, categories.name" 
				+ " order by max(tickets.isnew) desc";
		
		// The cursor is returned open and the caller must close it.
		Cursor cur = db.rawQuery(query, null);

		return cur;
	}

	public int getAllTicketsCount()
	{
		// Counts state-0 tickets across all categories, whatever the category filter.
		String query = "select * from tickets" 
				+ " where "
				+ "state=0";

		Cursor cur = db.rawQuery(query, null);
		int res = cur.getCount();
		cur.close();

		return res;
	}

	public Cursor getMyTicketsCursor()
	{

		// State-1 tickets sorted new first, then by plan time and then by date, both descending.
		String query = "select t._id, t.id, t.number, t.date, t.regdate, t.acceptdate, t.plandate, "
		        + "t.notes, "
		        + "t.category, t.properties, t.lat, t.lng, t.isnew, t.state, " +
		                "c.name categoryname, " +
		                "c.photourl photourl, " +
		                "c.photoupdate photoupdate" +		               
		                " from tickets t left join categories c on c.id = t.category" +
		                " where t.state=1 order by t.isnew desc, t.plandate desc, t.date desc";

		Cursor cur = db.rawQuery(query, null);

		return cur;
	}

	public boolean getIsNewById(String id)
	{
		// False both for an existing ticket with isnew 0 and for an unknown id.
		boolean isNew = false;

		String query = "select _id, isnew from tickets where id = ?";
		Cursor cur = db.rawQuery(query, new String[] { String.valueOf(id) });

		if (cur.moveToFirst())
		{
			do
			{
				isNew = Utils.fieldByNameInt(cur, "isnew") != 0;

			}
			while (cur.moveToNext());
		}

		cur.close();

		return isNew;
	}

	/**
	 * Возвращает массив тикетов по запросу
	 */
	public ArrayList<Ticket> getTickets(String where, String order)
	{
		ArrayList<Ticket> tickets = new ArrayList<Ticket>();

		// where and order are inserted as raw SQL and must be "" rather than null, since length()
		// is called on them. For example, ("state=1", "date desc") gives "select * from tickets
		// where state=1 order by date desc".
		String query = "select * from tickets "
		        + (where.length() == 0 ? "" : "where ") + where
		        + " "
		        + (order.length() == 0 ? "" : "order by ") + order;

		Cursor cur = db.rawQuery(query, null);

		if (cur.moveToFirst())
		{
			do
			{
				String id = Utils.fieldByNameString(cur, "id");
				String number = Utils.fieldByNameString(cur, "number");
				// A null default means missing or unparsable dates come back as null rather than
				// the current time.
				Date date = Utils.parseSQLDatetime(Utils.fieldByNameString(cur, "date"), null);
				Date regdate = Utils.parseSQLDatetime(Utils.fieldByNameString(cur, "regdate"), null);
				Date acceptdate = Utils.parseSQLDatetime(Utils.fieldByNameString(cur, "acceptdate"), null);
				String category = Utils.fieldByNameString(cur, "category");
				String properties = Utils.fieldByNameString(cur, "properties");
				double lat = Utils.fieldByNameDouble(cur, "lat");
				double lng = Utils.fieldByNameDouble(cur, "lng");
				Date plandate = Utils.parseSQLDatetime(Utils.fieldByNameString(cur, "plandate"), null);
				String notes = Utils.fieldByNameString(cur, "notes");
				int state = Utils.fieldByNameInt(cur, "state");
				boolean isNew = Utils.fieldByNameInt(cur, "isnew") != 0;

				Ticket ticket = new Ticket(
				        id, number, date, regdate, acceptdate, category, properties,
				        lat, lng,
				        plandate, notes,
				        state, isNew);

				tickets.add(ticket);

			}
			while (cur.moveToNext());
		}
		cur.close();

		return tickets;
	}

	/**
	 * Возвращает заявку из базы данных
	 * 
	 * @param id
	 *            строка, идентификатор заявки
	 */
	public Ticket getTicket(String id)
	{
		Ticket ticket = null;

		String query = "select * from tickets where id = ?";
		// Returns null when no row matches; if the id is duplicated, the last row read wins.
		Cursor cur = db.rawQuery(query, new String[] { String.valueOf(id) });

		if (cur.moveToFirst())
		{
			do
			{
				String number = Utils.fieldByNameString(cur, "number");
				Date date = Utils.parseSQLDatetime(Utils.fieldByNameString(cur, "date"), null);
				Date regdate = Utils.parseSQLDatetime(Utils.fieldByNameString(cur, "regdate"), null);
				Date acceptdate = Utils.parseSQLDatetime(Utils.fieldByNameString(cur, "acceptdate"), null);
				String category = Utils.fieldByNameString(cur, "category");
				String properties = Utils.fieldByNameString(cur, "properties");
				double lat = Utils.fieldByNameDouble(cur, "lat");
				double lng = Utils.fieldByNameDouble(cur, "lng");
				Date plandate = Utils.parseSQLDatetime(Utils.fieldByNameString(cur, "plandate"), null);
				String notes = Utils.fieldByNameString(cur, "notes");
				int state = Utils.fieldByNameInt(cur, "state");
				boolean isNew = (Utils.fieldByNameInt(cur, "isnew") != 0);

				ticket = new Ticket(
				        id, number, date, regdate, acceptdate, category, properties,
				        lat, lng,
				        plandate, notes,
				        state, isNew);

				// Logs every row it reads, so duplicate ids show up as repeated lines.
				Log.d(LOG_TAG, "getTicket " + ticket.getId() + ", " + ticket.isNew());

			}
			while (cur.moveToNext());
		}

		cur.close();

		return ticket;
	}

	// ----------------------------- Location -----------------------------//

	/**
	 * Добаляет координаты в базу данных
	 * 
	 */
	public void addLocation(Location location)
	{
		ContentValues cv = new ContentValues();

		// All columns are declared not null; a null provider makes the insert fail, and
		// SQLiteDatabase.insert reports that by returning -1 instead of throwing.
		cv.put("time", location.getTime());
		cv.put("latitude", location.getLatitude());
		cv.put("longitude", location.getLongitude());
		cv.put("altitude", location.getAltitude());
		cv.put("accuracy", location.getAccuracy());
		cv.put("bearing", location.getBearing());
		cv.put("speed", location.getSpeed());
		cv.put("provider", location.getProvider());
		db.insert("location", null, cv);

	}

	// ----------------------------- Plan date -----------------------------//

	/**
	 * Возвращает кузер заявок для уведомления о планируемом времени
	 */
	public Cursor getTicketsPlandateCursor()
	{

		Cursor cur = null;
		try
		{
			// State-1 tickets whose reminder has not been marked checked; returns null if the
			// query throws, otherwise an open cursor for the caller to close.
			String query = "select id, date, plandate, plandatechecked from tickets" +
			                " where state=1 and plandatechecked = 0";

			cur = db.rawQuery(query, null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cur;
	}

	// ---------------------- extended methods -----------------------------------//

	public void setPlandateChecked(String id)
	{
		// выключаем метку нового времени
		ContentValues cv = new ContentValues();
		cv.put("plandatechecked", 1);

		// Updates every row with this id; the next updateTicket can clear the flag again if the
		// plan time changes.
		db.update("tickets", cv, "id=?", new String[] { String.valueOf(id) });
	}

	public void setPlandateUnchecked(String id)
	{
		// включаем метку нового времени
		ContentValues cv = new ContentValues();
		cv.put("plandatechecked", 0);

		// Sets the flag back to 0, so the ticket returns to getTicketsPlandateCursor.
		db.update("tickets", cv, "id=?", new String[] { String.valueOf(id) });
	}

	public void resetData()
	{
		// Rebuilds every table on the open handle and clears the exchange time; it needs open() to
		// have run, since db must not be null.
		onCreate(db);
	}
	
	// ----------------------------- Database methods -----------------------------//
	
	public SQLiteDatabase getDb()
	{
		return db;
	}

	public SQLiteDatabase open()
	{
		db = this.getWritableDatabase();
		// Also reassigns the shared field, so this restores a usable handle after close().
		return db;
	}

	@Override
	public void close()
	{
		super.close();
		// Clearing the field makes every query method fail with a NullPointerException until
		// open() is called again.
		db = null;
	}

}
