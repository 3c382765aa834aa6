/*
 * Fills the details layout from up to five detail objects. Each detail's icon goes to an ImageView
 * through setSrcCompat, and each detail's description, an ObservableInt, goes to a text view
 * through setText. Replacing a detail sets that detail's bit in mDirtyFlags; a change inside a
 * watched description arrives through onFieldChange and sets the description's own bit.
 * executeBindings takes and clears the bits under the lock and rebinds only the pairs they touch.
 * The five registration slots it uses must stay in step with the cases in onFieldChange.
 */
package com.zenvafen.premium.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvafen.premium.BR;

public class LibPremiumPriridexLayoutDetailsBindingImpl extends LibPremiumPriridexLayoutDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is reached by id alone: the root and all ten detail views carry binding
        // expressions and get their slots from mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LibPremiumPriridexLayoutDetailsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: the root at 0, then for detail n its ImageView at 2n-1 and its text
        // view at 2n. For example, detail 3 uses slots 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LibPremiumPriridexLayoutDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of watchable observables, one description per detail.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.sellevex.premium.visual.SizeAwareTextView) bindings[2]
            , (com.sellevex.premium.visual.SizeAwareTextView) bindings[4]
            , (com.sellevex.premium.visual.SizeAwareTextView) bindings[6]
            , (com.sellevex.premium.visual.SizeAwareTextView) bindings[8]
            , (com.sellevex.premium.visual.SizeAwareTextView) bindings[10]
            );
        // The layout tags used to locate these views are cleared once each view is in its slot.
        this.imageViewDetail1.setTag(null);
        this.imageViewDetail2.setTag(null);
        this.imageViewDetail3.setTag(null);
        this.imageViewDetail4.setTag(null);
        this.imageViewDetail5.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDetail1.setTag(null);
        this.textViewDetail2.setTag(null);
        this.textViewDetail3.setTag(null);
        this.textViewDetail4.setTag(null);
        this.textViewDetail5.setTag(null);
        setRootTag(root);
        // A full invalidation makes the first pass set all ten views, even with every detail still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 alone reaches every branch, since each mask in executeBindings
                // contains it.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the gap between a setter and the pass it scheduled.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the five detail ids are accepted, checked in an order that does not follow the
        // detail numbers. Any other id returns false, and a value of the wrong type fails at the
        // cast.
        if (BR.detail3 == variableId) {
            setDetail3((com.sellevex.premium.visual.PremiumDetailBinding) variable);
        }
        else if (BR.detail1 == variableId) {
            setDetail1((com.sellevex.premium.visual.PremiumDetailBinding) variable);
        }
        else if (BR.detail4 == variableId) {
            setDetail4((com.sellevex.premium.visual.PremiumDetailBinding) variable);
        }
        else if (BR.detail2 == variableId) {
            setDetail2((com.sellevex.premium.visual.PremiumDetailBinding) variable);
        }
        else if (BR.detail5 == variableId) {
            setDetail5((com.sellevex.premium.visual.PremiumDetailBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail1(@Nullable com.sellevex.premium.visual.PremiumDetailBinding Detail1) {
        this.mDetail1 = Detail1;
        // Each setter ORs only its own detail's bit, so replacing one detail leaves the other four
        // pairs untouched in the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged informs property listeners; the views themselves change only in
        // the pass that requestRebind schedules.
        notifyPropertyChanged(BR.detail1);
        super.requestRebind();
    }
    @Override
    public void setDetail2(@Nullable com.sellevex.premium.visual.PremiumDetailBinding Detail2) {
        this.mDetail2 = Detail2;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.detail2);
        super.requestRebind();
    }
    @Override
    public void setDetail3(@Nullable com.sellevex.premium.visual.PremiumDetailBinding Detail3) {
        this.mDetail3 = Detail3;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.detail3);
        super.requestRebind();
    }
    @Override
    public void setDetail4(@Nullable com.sellevex.premium.visual.PremiumDetailBinding Detail4) {
        this.mDetail4 = Detail4;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.detail4);
        super.requestRebind();
    }
    @Override
    public void setDetail5(@Nullable com.sellevex.premium.visual.PremiumDetailBinding Detail5) {
        this.mDetail5 = Detail5;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.detail5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids run in reverse of the detail numbers: slot 0 is detail5's description and slot
        // 4 is detail1's, the same ids executeBindings passes to updateRegistration. Returning
        // true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDetail5Description((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeDetail4Description((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeDetail3Description((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeDetail2Description((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeDetail1Description((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Description bits 0x1 to 0x10 each appear in only one mask, so such a change rereads one
     * description and rewrites one text view.
     */
    private boolean onChangeDetail5Description(androidx.databinding.ObservableInt Detail5_Description, int fieldId) {
        // Only BR._all marks the description dirty. ObservableInt notifies with that id on set(),
        // so any new value lands here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail4Description(androidx.databinding.ObservableInt Detail4_Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail3Description(androidx.databinding.ObservableInt Detail3_Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail2Description(androidx.databinding.ObservableInt Detail2_Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail1Description(androidx.databinding.ObservableInt Detail1_Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A change made while the views are being
        // written sets fresh bits and leads to another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to 0 and null, so a null detail or description sends 0 on to setSrcCompat
        // or setText.
        int detail3Icon = 0;
        com.sellevex.premium.visual.PremiumDetailBinding detail3 = mDetail3;
        com.sellevex.premium.visual.PremiumDetailBinding detail1 = mDetail1;
        int detail1Icon = 0;
        int detail4Icon = 0;
        com.sellevex.premium.visual.PremiumDetailBinding detail4 = mDetail4;
        com.sellevex.premium.visual.PremiumDetailBinding detail2 = mDetail2;
        androidx.databinding.ObservableInt detail3Description = null;
        int detail1DescriptionGet = 0;
        androidx.databinding.ObservableInt detail1Description = null;
        androidx.databinding.ObservableInt detail4Description = null;
        int detail2Icon = 0;
        int detail4DescriptionGet = 0;
        androidx.databinding.ObservableInt detail2Description = null;
        int detail5Icon = 0;
        com.sellevex.premium.visual.PremiumDetailBinding detail5 = mDetail5;
        androidx.databinding.ObservableInt detail5Description = null;
        int detail5DescriptionGet = 0;
        int detail2DescriptionGet = 0;
        int detail3DescriptionGet = 0;

        // 0x7ff covers all eleven bits; when none is set, the pass writes nothing.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Icon masks are the detail's bit plus 0x400. A change inside a description never
            // rereads an icon, because icons are read by plain getters and are not watched.
            if ((dirtyFlags & 0x420L) != 0) {

                    if (detail3 != null) {
                        // read detail3.icon
                        detail3Icon = detail3.getIcon();
                    }
            }
            // Example: setDetail1 gives 0x40, which hits both 0x440 and 0x450, so detail1's icon
            // and description are both reread and the slot 4 watch moves to the new description.
            if ((dirtyFlags & 0x440L) != 0) {

                    if (detail1 != null) {
                        // read detail1.icon
                        detail1Icon = detail1.getIcon();
                    }
            }
            if ((dirtyFlags & 0x480L) != 0) {

                    if (detail4 != null) {
                        // read detail4.icon
                        detail4Icon = detail4.getIcon();
                    }
            }
            if ((dirtyFlags & 0x500L) != 0) {

                    if (detail2 != null) {
                        // read detail2.icon
                        detail2Icon = detail2.getIcon();
                    }
            }
            if ((dirtyFlags & 0x600L) != 0) {

                    if (detail5 != null) {
                        // read detail5.icon
                        detail5Icon = detail5.getIcon();
                    }
            }
            // Description masks add the description's own bit. Example: a new value in detail3's
            // description gives 0x4. Since 0x4 & 0x420 is 0 the icon is skipped, while 0x4 & 0x424
            // is non-zero, so only textViewDetail3 is rewritten.
            if ((dirtyFlags & 0x424L) != 0) {

                    if (detail3 != null) {
                        // read detail3.description
                        detail3Description = detail3.getDescription();
                    }
                    // Moves slot 2's watch to the current description, or drops it when detail3 or
                    // its description is null, so a replaced object's description no longer
                    // reaches this binding.
                    updateRegistration(2, detail3Description);


                    if (detail3Description != null) {
                        // read detail3.description.get()
                        detail3DescriptionGet = detail3Description.get();
                    }
            }
            if ((dirtyFlags & 0x450L) != 0) {

                    if (detail1 != null) {
                        // read detail1.description
                        detail1Description = detail1.getDescription();
                    }
                    // Slot 4 belongs to detail1, matching case 4 in onFieldChange.
                    updateRegistration(4, detail1Description);


                    if (detail1Description != null) {
                        // read detail1.description.get()
                        detail1DescriptionGet = detail1Description.get();
                    }
            }
            if ((dirtyFlags & 0x482L) != 0) {

                    if (detail4 != null) {
                        // read detail4.description
                        detail4Description = detail4.getDescription();
                    }
                    // Slot 1 belongs to detail4, matching case 1 in onFieldChange.
                    updateRegistration(1, detail4Description);


                    if (detail4Description != null) {
                        // read detail4.description.get()
                        detail4DescriptionGet = detail4Description.get();
                    }
            }
            if ((dirtyFlags & 0x508L) != 0) {

                    if (detail2 != null) {
                        // read detail2.description
                        detail2Description = detail2.getDescription();
                    }
                    // Slot 3 belongs to detail2, matching case 3 in onFieldChange.
                    updateRegistration(3, detail2Description);


                    if (detail2Description != null) {
                        // read detail2.description.get()
                        detail2DescriptionGet = detail2Description.get();
                    }
            }
            if ((dirtyFlags & 0x601L) != 0) {

                    if (detail5 != null) {
                        // read detail5.description
                        detail5Description = detail5.getDescription();
                    }
                    // Slot 0 belongs to detail5, matching case 0 in onFieldChange.
                    updateRegistration(0, detail5Description);


                    if (detail5Description != null) {
                        // read detail5.description.get()
                        detail5DescriptionGet = detail5Description.get();
                    }
            }
        }
        // Views are written only after all reads, each under the same mask that guarded the read
        // of its value, so every value read in this pass is also written.
        if ((dirtyFlags & 0x440L) != 0) {

                com.sellevex.premium.visual.BindingAdaptersKt.setSrcCompat(this.imageViewDetail1, detail1Icon);
        }
        if ((dirtyFlags & 0x500L) != 0) {

                com.sellevex.premium.visual.BindingAdaptersKt.setSrcCompat(this.imageViewDetail2, detail2Icon);
        }
        if ((dirtyFlags & 0x420L) != 0) {

                com.sellevex.premium.visual.BindingAdaptersKt.setSrcCompat(this.imageViewDetail3, detail3Icon);
        }
        if ((dirtyFlags & 0x480L) != 0) {

                com.sellevex.premium.visual.BindingAdaptersKt.setSrcCompat(this.imageViewDetail4, detail4Icon);
        }
        if ((dirtyFlags & 0x600L) != 0) {

                com.sellevex.premium.visual.BindingAdaptersKt.setSrcCompat(this.imageViewDetail5, detail5Icon);
        }
        if ((dirtyFlags & 0x450L) != 0) {

                // setText(int) takes the description value as a string resource id.
                this.textViewDetail1.setText(detail1DescriptionGet);
        }
        if ((dirtyFlags & 0x508L) != 0) {

                this.textViewDetail2.setText(detail2DescriptionGet);
        }
        if ((dirtyFlags & 0x424L) != 0) {

                this.textViewDetail3.setText(detail3DescriptionGet);
        }
        if ((dirtyFlags & 0x482L) != 0) {

                this.textViewDetail4.setText(detail4DescriptionGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

                this.textViewDetail5.setText(detail5DescriptionGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail5.description
        flag 1 (0x2L): detail4.description
        flag 2 (0x4L): detail3.description
        flag 3 (0x8L): detail2.description
        flag 4 (0x10L): detail1.description
        flag 5 (0x20L): detail3
        flag 6 (0x40L): detail1
        flag 7 (0x80L): detail4
        flag 8 (0x100L): detail2
        flag 9 (0x200L): detail5
        flag 10 (0x400L): null
    flag mapping end*/
}
