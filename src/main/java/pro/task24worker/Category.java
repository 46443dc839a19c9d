/*
 * Holds one ticket category in memory and carries it between Android components through a Parcel.
 * writeToParcel and the Parcel constructor handle the same five fields in the same order, which is
 * what lets CREATOR rebuild an equal object on the other side. Only the filter flag can change
 * after construction.
 */
package pro.task24worker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A ticket category as the categories table of DBTask holds it. isFilter marks the categories
 * the user chose to see. It travels to TicketsActivity as the Parcelable "category" extra.
 */
public class Category implements Parcelable {

    private String id;
    private String name;
    private boolean isFilter;
    private String photoUrl;
    private int photoUpdate;

    public Category(String id, String name, boolean isFilter, String photoUrl, int photoUpdate) {
        this.id = id;
        this.name = name;
        this.isFilter = isFilter;
        this.photoUrl = photoUrl;
        this.photoUpdate = photoUpdate;
    }

    protected Category(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Any nonzero int reads back as true; writeToParcel writes 1 or 0.
        isFilter = in.readInt() != 0;
        photoUrl = in.readString();
        photoUpdate = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must stay in step with the Parcel constructor; a new field goes at the
        // same position in both.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(isFilter ? 1 : 0);
        dest.writeString(photoUrl);
        dest.writeInt(photoUpdate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild a Category, so it must stay
     * public static final.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFilter() {
        return isFilter;
    }

    public void setFilter(boolean isFilter) {
        this.isFilter = isFilter;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getPhotoUpdate() {
        return photoUpdate;
    }
}
