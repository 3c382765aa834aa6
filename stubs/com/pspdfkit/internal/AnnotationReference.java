/* Stand-in for the PSPDFKit SDK (not served): a parcelable pointer to an annotation: its page and PDF object number. */
package com.pspdfkit.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.annotations.Annotation;

import io.reactivex.Maybe;

public class AnnotationReference implements Parcelable {
    public static final Creator<AnnotationReference> CREATOR = new Creator<AnnotationReference>() {
        @Override
        public AnnotationReference createFromParcel(Parcel parcel) {
            return new AnnotationReference(parcel.readInt(), parcel.readInt());
        }

        @Override
        public AnnotationReference[] newArray(int size) {
            return new AnnotationReference[size];
        }
    };

    private final int pageIndex;
    private final int objectNumber;

    public AnnotationReference(Annotation annotation) {
        this(annotation.getPageIndex(), annotation.getObjectNumber());
    }

    private AnnotationReference(int pageIndex, int objectNumber) {
        this.pageIndex = pageIndex;
        this.objectNumber = objectNumber;
    }

    /** The annotation with this page and object number in the session's document, if still there. */
    public Maybe<Annotation> getAnnotationAsync(DocumentSession session) {
        return session.getDocument().getAnnotationProvider().getAnnotationsAsync(pageIndex)
                .flatMapIterable(annotations -> annotations)
                .filter(annotation -> annotation.getObjectNumber() == objectNumber)
                .firstElement();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(pageIndex);
        parcel.writeInt(objectNumber);
    }
}
