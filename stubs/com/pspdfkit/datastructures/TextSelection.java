/* Stand-in for the PSPDFKit SDK (not served): selected text of a page, kept as page index and text. */
package com.pspdfkit.datastructures;

import android.os.Parcel;
import android.os.Parcelable;

public class TextSelection implements Parcelable {
    public static final Creator<TextSelection> CREATOR = new Creator<TextSelection>() {
        @Override
        public TextSelection createFromParcel(Parcel parcel) {
            return new TextSelection(parcel.readInt(), parcel.readString());
        }

        @Override
        public TextSelection[] newArray(int size) {
            return new TextSelection[size];
        }
    };

    public final int pageIndex;
    public final String text;

    public TextSelection(int pageIndex, String text) {
        this.pageIndex = pageIndex;
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(pageIndex);
        parcel.writeString(text);
    }
}
