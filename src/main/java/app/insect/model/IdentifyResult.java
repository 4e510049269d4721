/*
 * Carries one identification result (names, accuracy score, wiki link, species, extract text and
 * image URLs) and can travel through an Android Parcel. The parcel has no field tags, so
 * writeToParcel and CREATOR must keep the same field order. Equality, hashing and toString cover
 * the seven constructor values. Rank is outside all three and outside the parcel.
 */
package app.insect.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.ui.model.BaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class IdentifyResult extends BaseModel implements Parcelable {
    public final String name;
    public final String commonName;
    public final double accurate;
    public final String urlWiki;
    public final String species;
    /**
     * This field is mutable and is part of equals and hashCode, so changing it alters the hash.
     */
    public String extract;
    public final List<String> listImage;
    /**
     * Rank is not passed to the constructor and is not parceled, so it is 0 after
     * createFromParcel.
     */
    public int rank;

    public IdentifyResult(
            String name,
            String commonName,
            double accurate,
            String urlWiki,
            String species,
            String extract,
            List<String> listImage
    ) {
        this.name = name;
        this.commonName = commonName;
        this.accurate = accurate;
        this.urlWiki = urlWiki;
        this.species = species;
        this.extract = extract;
        this.listImage = listImage;
    }

    public static final Creator<IdentifyResult> CREATOR = new Creator<IdentifyResult>() {
        @Override
        public IdentifyResult createFromParcel(Parcel p) {
            // Reads the fields in writeToParcel's order: two strings, a double, three strings,
            // then the string list. Swapping any two reads misaligns every field after them.
            return new IdentifyResult(
                p.readString(), p.readString(), p.readDouble(), p.readString(), p.readString(), p.readString(),
                    p.createStringArrayList()
            );
        }

        @Override
        public IdentifyResult[] newArray(int size) {
            return new IdentifyResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(commonName);
        out.writeDouble(accurate);
        out.writeString(urlWiki);
        out.writeString(species);
        out.writeString(extract);
        out.writeStringList(listImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Boxing makes the accuracy check use Double.equals, so NaN matches NaN while 0.0 and -0.0
     * differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof IdentifyResult))
            return false;
        IdentifyResult other = (IdentifyResult) o;
        if (!Intrinsics.areEqual(this.name, other.name))
            return false;
        if (!Intrinsics.areEqual(this.commonName, other.commonName))
            return false;
        // boxed comparison through the Object overload
        if (!Intrinsics.areEqual((Object) this.accurate, (Object) other.accurate))
            return false;
        if (!Intrinsics.areEqual(this.urlWiki, other.urlWiki))
            return false;
        if (!Intrinsics.areEqual(this.species, other.species))
            return false;
        if (!Intrinsics.areEqual(this.extract, other.extract))
            return false;
        if (!Intrinsics.areEqual(this.listImage, other.listImage))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + commonName.hashCode();
        // Double.hashCode agrees with the boxed equality check, so 0.0 and -0.0 hash differently,
        // just as they compare unequal.
        result = 31 * result + Double.hashCode(accurate);
        result = 31 * result + urlWiki.hashCode();
        result = 31 * result + species.hashCode();
        result = 31 * result + extract.hashCode();
        result = 31 * result + listImage.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "IdentifyResult(" +
        "name=" + name + ", " +
        "commonName=" + commonName + ", " +
        "accurate=" + accurate + ", " +
        "urlWiki=" + urlWiki + ", " +
        "species=" + species + ", " +
        "extract=" + extract + ", " +
        "listImage=" + listImage + ")";
    }
}
