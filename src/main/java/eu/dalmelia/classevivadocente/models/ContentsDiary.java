/*
 * Holds one diary content item that Gson decodes from JSON through the SerializedName keys, that
 * can be sorted and that can pass between Android components as a Parcelable. Equality and hashing
 * depend only on mId, while compareTo orders by mInizio, then mOrdine, then mId descending.
 * writeToParcel and the Parcel constructor must handle the fields in the same sequence, with the
 * three dates last.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ContentsDiary extends BaseModel implements Parcelable, Comparable<ContentsDiary> {

    @SerializedName("id_contenuto")
    int mId;
    @SerializedName("id_tipo_contenuto")
    int mIdContenuto;
    @SerializedName("posizione")
    String mPosizione;
    @SerializedName("ordine")
    int mOrdine;
    @SerializedName("titolo")
    String mTitolo;
    @SerializedName("link")
    String mLink;
    @SerializedName("contenuto_html")
    String mContenutoHtml;
    @SerializedName("tipo")
    String mTipo;
    @SerializedName("inizio")
    Date mInizio;
    @SerializedName("fine")
    Date mFine;
    @SerializedName("scadenza")
    Date mScadenza;
    @SerializedName("immagine_generata")
    String mImmagineGenerata;
    @SerializedName("visibile_prima_inizio")
    int mVisibile;

    public ContentsDiary() {
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ContentsDiary other = (ContentsDiary) obj;

        // Only the id is compared, so two items with the same id but different titles or dates
        // count as equal; hashCode returns the id to stay consistent with this.
        return mId == other.mId;
    }

    @Override
    public int hashCode() {
        return mId;
    }

    public String getContenutoHtml() {
        return mContenutoHtml;
    }

    public Date getFine() {
        return mFine;
    }

    public int getId() {
        return mId;
    }

    public int getIdContenuto() {
        return mIdContenuto;
    }

    public String getImmagineGenerata() {
        return mImmagineGenerata;
    }

    public Date getInizio() {
        return mInizio;
    }

    public String getLink() {
        return mLink;
    }

    public int getOrdine() {
        return mOrdine;
    }

    public String getPosizione() {
        return mPosizione;
    }

    public Date getScadenza() {
        return mScadenza;
    }

    public String getTipo() {
        return mTipo;
    }

    public String getTitolo() {
        return mTitolo;
    }

    public int getVisibile() {
        return mVisibile;
    }

    @Override
    public int compareTo(ContentsDiary cd2) {
        // mInizio must be non-null on both items, otherwise Date.compareTo throws.
        int ddif = mInizio.compareTo(cd2.mInizio);

        int odif = 0;
        // A boxed int is never null, so this test always passes and odif always holds the ordine
        // comparison.
        if (((Integer) mOrdine != null) && ((Integer) cd2.mOrdine != null)) {
            odif = Integer.compare(mOrdine, cd2.mOrdine);
        }

        if (ddif == 0) {
            if (odif == 0) {
                // Ties on date and ordine fall back to id in reverse: for ids 7 and 3 this is
                // compare(3, 7) = -1, so the item with id 7 sorts first.
                return Integer.compare(cd2.mId, mId);
            } else {
                // Example: with equal dates, ordine 2 against 5 gives -1, so the lower ordine
                // comes first.
                return odif;
            }
        } else {
            return ddif;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mId);
        parcel.writeInt(mIdContenuto);
        parcel.writeString(mPosizione);
        parcel.writeInt(mOrdine);
        parcel.writeString(mTitolo);
        parcel.writeString(mLink);
        parcel.writeString(mContenutoHtml);
        parcel.writeString(mTipo);
        parcel.writeString(mImmagineGenerata);
        parcel.writeInt(mVisibile);
        // The dates go last as Serializable values, so a null date is written and read back as
        // null; the constructor reads them in this same order.
        parcel.writeSerializable(mInizio);
        parcel.writeSerializable(mFine);
        parcel.writeSerializable(mScadenza);
    }

    public static final Creator<ContentsDiary> CREATOR = new Creator<ContentsDiary>() {
        @Override
        public ContentsDiary createFromParcel(Parcel parcel) {
            return new ContentsDiary(parcel);
        }

        @Override
        public ContentsDiary[] newArray(int i) {
            return new ContentsDiary[i];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a change to either method
     * must be made to the other.
     */
    protected ContentsDiary(Parcel in) {
        mId = in.readInt();
        mIdContenuto = in.readInt();
        mPosizione = in.readString();
        mOrdine = in.readInt();
        mTitolo = in.readString();
        mLink = in.readString();
        mContenutoHtml = in.readString();
        mTipo = in.readString();
        mImmagineGenerata = in.readString();
        mVisibile = in.readInt();
        mInizio = (Date) in.readSerializable();
        mFine = (Date) in.readSerializable();
        mScadenza = (Date) in.readSerializable();
    }
}
