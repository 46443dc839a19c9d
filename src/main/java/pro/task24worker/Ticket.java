/*
 * Holds one ticket in memory, built from a full set of fields or from an id alone, and carries it
 * between Android components through a Parcel. writeToParcel and the Parcel constructor handle the
 * thirteen fields in the same order: dates go as serialized Date objects and the flag goes as an
 * int. Plan date, notes and the new flag can change after construction; the rest stays as built.
 */
package pro.task24worker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A ticket as the tickets table of DBTask and the server responses hold it. It travels between
 * screens as the Parcelable "ticket" extra.
 */
public class Ticket implements Parcelable {

    private String id;
    private String number;
    private Date date;
    private Date regDate;
    private Date acceptDate;
    private String category;
    private String properties;
    private double lat;
    private double lng;
    private Date planDate;
    private String notes;
    private int state;
    private boolean isNew;

    public Ticket(String id, String number, Date date, Date regDate, Date acceptDate, String category,
                  String properties, double lat, double lng, Date planDate, String notes, int state,
                  boolean isNew) {
        this.id = id;
        this.number = number;
        this.date = date;
        this.regDate = regDate;
        this.acceptDate = acceptDate;
        this.category = category;
        this.properties = properties;
        this.lat = lat;
        this.lng = lng;
        this.planDate = planDate;
        this.notes = notes;
        this.state = state;
        this.isNew = isNew;
    }

    /**
     * A ticket known only by its id, as the deleted list of an exchange gives it.
     */
    public Ticket(String id) {
        // Every other field keeps its Java default: null strings and dates, 0.0 for lat and lng,
        // state 0 and isNew false.
        this.id = id;
    }

    protected Ticket(Parcel in) {
        id = in.readString();
        number = in.readString();
        // readSerializable gives back null for a Date written as null, so a ticket built from an
        // id alone still goes through a Parcel and back.
        date = (Date) in.readSerializable();
        regDate = (Date) in.readSerializable();
        acceptDate = (Date) in.readSerializable();
        category = in.readString();
        properties = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        planDate = (Date) in.readSerializable();
        notes = in.readString();
        state = in.readInt();
        // Any nonzero int reads back as true, matching the 1 or 0 written below.
        isNew = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field. A swapped pair of the same
        // type, such as lat and lng, would still read without error but put each value in the
        // other field.
        dest.writeString(id);
        dest.writeString(number);
        dest.writeSerializable(date);
        dest.writeSerializable(regDate);
        dest.writeSerializable(acceptDate);
        dest.writeString(category);
        dest.writeString(properties);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeSerializable(planDate);
        dest.writeString(notes);
        dest.writeInt(state);
        dest.writeInt(isNew ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public static final and named CREATOR, since Android reads it by that name to
     * rebuild a Ticket.
     */
    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public Date getDate() {
        return date;
    }

    public Date getRegDate() {
        return regDate;
    }

    public Date getAcceptDate() {
        return acceptDate;
    }

    public String getCategory() {
        return category;
    }

    public String getProperties() {
        return properties;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public Date getPlanDate() {
        return planDate;
    }

    public void setPlanDate(Date planDate) {
        this.planDate = planDate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getState() {
        return state;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }
}
