/*
 * Captures the active annotation tool, its variant, the selected annotations, the selected form
 * element and the text selection in a form that can be written to a Parcel and read back.
 * Annotations and the form element are kept as AnnotationReference values, not live objects, and
 * become objects again only asynchronously against a DocumentSession through fetchAnnotations and
 * findFormElement. Without a session both lookups come back empty, so a restored state yields
 * nothing until a session exists. writeToParcel and the reading constructor must handle the fields
 * in the same order.
 */
package com.pspdfkit.internal.views.document;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.internal.AnnotationReference;
import com.pspdfkit.internal.DocumentSession;
import com.pspdfkit.internal.SchedulerProvider;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnnotationToolState implements Parcelable {
    /**
     * Rebuilds instances through the protected constructor, which reads the fields in exactly the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<AnnotationToolState> CREATOR = new Parcelable.Creator<AnnotationToolState>() {
        @Override // android.os.Parcelable.Creator
        public AnnotationToolState createFromParcel(Parcel parcel) {
            return new AnnotationToolState(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public AnnotationToolState[] newArray(int size) {
            return new AnnotationToolState[size];
        }
    };
    /**
     * Held as references so the state can be parceled; they are turned back into annotations only
     * by fetchAnnotations.
     */
    private final List<AnnotationReference> annotations;
    /**
     * Reference to the widget annotation behind the selected form element, or null when no form
     * element was given.
     */
    private final AnnotationReference formElement;
    private final AnnotationTool tool;
    private final TextSelection textSelection;
    private final AnnotationToolVariant toolVariant;

    protected AnnotationToolState(Parcel parcel) {
        // The tool travels as its enum name: a null string restores a null tool, and any other
        // string must match an AnnotationTool constant or valueOf throws.
        String toolName = parcel.readString();
        this.tool = toolName == null ? null : AnnotationTool.valueOf(toolName);
        this.toolVariant = parcel.readParcelable(AnnotationToolVariant.class.getClassLoader());
        this.annotations = parcel.createTypedArrayList(AnnotationReference.CREATOR);
        this.formElement = parcel.readParcelable(AnnotationReference.class.getClassLoader());
        this.textSelection = parcel.readParcelable(TextSelection.class.getClassLoader());
    }

    /**
     * annotations must not be null because its size is read, while formElement and textSelection
     * may be null.
     */
    public AnnotationToolState(AnnotationTool annotationTool, AnnotationToolVariant annotationToolVariant, List<Annotation> annotations, FormElement formElement, TextSelection textSelection) {
        this.tool = annotationTool;
        this.toolVariant = annotationToolVariant;
        this.formElement = formElement != null ? new AnnotationReference(formElement.getAnnotation()) : null;
        this.textSelection = textSelection;
        this.annotations = new ArrayList<>(annotations.size());
        for (Annotation annotation : annotations) {
            this.annotations.add(new AnnotationReference(annotation));
        }
    }

    private static MaybeSource<FormElement> fetchFormElement(Annotation annotation) throws Exception {
        // Only widget annotations carry a form element; for any other type the result is empty, so
        // findFormElement also completes empty.
        return annotation.getType() == AnnotationType.WIDGET ? ((WidgetAnnotation) annotation).getFormElementAsync() : Maybe.empty();
    }

    private static MaybeSource<Annotation> resolveAnnotation(DocumentSession documentSession, AnnotationReference annotationReference) throws Exception {
        // With no session nothing can be resolved, so each reference yields empty and is dropped
        // by the caller's flatMapMaybe.
        return documentSession == null ? Maybe.empty() : annotationReference.getAnnotationAsync(documentSession);
    }

    public Single<List<Annotation>> fetchAnnotations(final DocumentSession documentSession) {
        // References that resolve to nothing are dropped, so the list can be shorter than the
        // stored one, and with a null session it is empty even when hasAnnotations is true.
        // flatMapMaybe merges results as they arrive, so their order need not match the stored
        // order.
        return this.annotations.isEmpty() ? Single.just(Collections.emptyList()) : Observable.fromIterable(this.annotations).subscribeOn(SchedulerProvider.getExecutor().getScheduler()).flatMapMaybe(annotationReference -> resolveAnnotation(documentSession, annotationReference)).toList();
    }

    public Maybe<FormElement> findFormElement(final DocumentSession documentSession) {
        // Needs both a stored reference and a session; the reference is resolved to its annotation
        // first, and only a widget then loads its form element.
        return (this.formElement != null && documentSession != null) ? this.formElement.getAnnotationAsync(documentSession).flatMap(annotation -> fetchFormElement(annotation)) : Maybe.empty();
    }

    public AnnotationToolVariant getToolVariant() {
        return this.toolVariant;
    }

    public TextSelection getTextSelection() {
        return this.textSelection;
    }

    public AnnotationTool getTool() {
        return this.tool;
    }

    public boolean hasAnnotations() {
        return !this.annotations.isEmpty();
    }

    public boolean hasFormElement() {
        return this.formElement != null;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Written in the order tool name, variant, annotations, form element, text selection; the
        // reading constructor depends on this order.
        parcel.writeString(this.tool == null ? null : this.tool.name());
        parcel.writeParcelable(this.toolVariant, 0);
        parcel.writeTypedList(this.annotations);
        parcel.writeParcelable(this.formElement, flags);
        parcel.writeParcelable(this.textSelection, flags);
    }
}
