/*
 * Describes one insect record (name, photo URL, wiki URL, date and numeric id) with flagged and
 * saved flags, and can move through an Android Parcel. The flag-driven constructor fills in a
 * default date or id before it delegates to the plain one. The parcel, equals, hashCode and
 * toString cover only the five constructor values, so the two flags are false after unparceling
 * and never affect identity.
 */
package app.insect.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.model.BaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class InsectModel extends BaseModel implements Parcelable{

    public final String name;
    public final String urlPhoto;
    public final String wikiUrl;
    /**
     * Flagged and saved are neither parceled nor compared; they live only on this instance.
     */
    public boolean flagged;
    public boolean saved;
    /**
     * The date is mutable but is part of equals and hashCode, so changing it changes the hash.
     */
    public long date;
    public final int id;

    public InsectModel(
        String name,
        String urlPhoto,
        String wikiUrl,
        long date,
        int id
    ) {
        this.name = name;
        this.urlPhoto = urlPhoto;
        this.wikiUrl = wikiUrl;
        this.date = date;
        this.id = id;
    }

    /**
     * pemakain baru lagi, auto fill
     * @param defaults flag 8 sets date to the current time, flag 0x10 sets id to 0
     */
    public InsectModel(
            String name,
            String urlPhoto,
            String wikiUrl,
            long date,
            int id,
            int defaults
    ){
        // For example, defaults 0x18 gives the current time and id 0, defaults 8 keeps the passed
        // id, and defaults 0 keeps both arguments.
        this( name, urlPhoto, wikiUrl,
                (defaults & 8) != 0 ? System.currentTimeMillis() : date,
                (defaults & 0x10) != 0 ? 0 : id );
    }

    public static final Parcelable.Creator<InsectModel> CREATOR = new Parcelable.Creator<InsectModel>() {
        @Override
        public InsectModel createFromParcel(Parcel p) {
            // Reads three strings, a long and an int in writeToParcel's order. The constructor
            // used here leaves flagged and saved false.
            return new InsectModel(
                    p.readString(),
                    p.readString(),
                    p.readString(),
                    p.readLong(),
                    p.readInt()
            );
        }

        @Override
        public InsectModel[] newArray(int size) {
            return new InsectModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(urlPhoto);
        out.writeString(wikiUrl);
        out.writeLong(date);
        out.writeInt(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof InsectModel))
            return false;
        InsectModel other = (InsectModel) o;
        if (!Intrinsics.areEqual(this.name, other.name))
            return false;
        if (!Intrinsics.areEqual(this.urlPhoto, other.urlPhoto))
            return false;
        if (!Intrinsics.areEqual(this.wikiUrl, other.wikiUrl))
            return false;
        if (this.date != other.date)
            return false;
        return this.id == other.id;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + urlPhoto.hashCode();
        result = 31 * result + wikiUrl.hashCode();
        result = 31 * result + Long.hashCode(date);
        result = 31 * result + id;
        return result;
    }

    @Override
    public String toString() {
        return "InsectModel(" +
        "name=" + name + ", " +
        "urlPhoto=" + urlPhoto + ", " +
        "wikiUrl=" + wikiUrl + ", " +
        "date=" + date + ", " +
        "id=" + id + ")";
    }
}
