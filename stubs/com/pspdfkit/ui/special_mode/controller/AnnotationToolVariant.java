/* Stand-in for the PSPDFKit SDK (not served): a named variant of an annotation tool. */
package com.pspdfkit.ui.special_mode.controller;

import android.os.Parcel;
import android.os.Parcelable;

public class AnnotationToolVariant implements Parcelable {
    public static final Creator<AnnotationToolVariant> CREATOR = new Creator<AnnotationToolVariant>() {
        @Override
        public AnnotationToolVariant createFromParcel(Parcel parcel) {
            return new AnnotationToolVariant(parcel.readString());
        }

        @Override
        public AnnotationToolVariant[] newArray(int size) {
            return new AnnotationToolVariant[size];
        }
    };

    private final String name;

    public AnnotationToolVariant(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
    }
}
