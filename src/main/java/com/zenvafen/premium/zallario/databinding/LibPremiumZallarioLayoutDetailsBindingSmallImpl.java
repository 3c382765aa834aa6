/*
 * Binds the same detail setters onto a smaller layout with four image views, four text views and
 * three separators, so only details 1 to 4 reach any view. The flow matches the five-entry
 * binding: setters and description callbacks set bits in mDirtyFlags, and executeBindings takes
 * and clears them and refreshes the views each mask covers. Bits are renumbered for four entries:
 * description changes use 0x1 to 0x8, detail replacements use 0x10 to 0x80, and invalidate all is
 * 0x200. The fifth detail is stored, but executeBindings does not read it, so it has no bit and no
 * observed slot.
 */
package com.zenvafen.premium.zallario.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvafen.premium.zallario.BR;
import com.zenvafen.premium.zallario.R;

public class LibPremiumZallarioLayoutDetailsBindingSmallImpl extends LibPremiumZallarioLayoutDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only three separators exist here, mapped into slots 9 to 11.
        sViewsWithIds.put(R.id.viewSeparator1, 9);
        sViewsWithIds.put(R.id.viewSeparator2, 10);
        sViewsWithIds.put(R.id.viewSeparator3, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LibPremiumZallarioLayoutDetailsBindingSmallImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 12 slots: slot 0 is the root, slots 1 to 8 hold the image and
        // text pairs of details 1 to 4, and slots 9 to 11 hold the separators.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LibPremiumZallarioLayoutDetailsBindingSmallImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots, one per shown description. Nulls fill the fifth image, fifth text
        // and fourth separator, so those fields are null in this binding and any code using them
        // must allow for that.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , null // ImageView was replaced with null in small layout
            , (com.sellevex.premium.visual.SizeAwareTextView) bindings[2]
            , (com.sellevex.premium.visual.SizeAwareTextView) bindings[4]
            , (com.sellevex.premium.visual.SizeAwareTextView) bindings[6]
            , (com.sellevex.premium.visual.SizeAwareTextView) bindings[8]
            , null // SizeAwareTextView was replaced with null in small layout
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , null // View was replaced with null in small layout
            );
        // Only the four present image and text views have their tags cleared; the null entries are
        // skipped.
        this.imageViewDetail1.setTag(null);
        this.imageViewDetail2.setTag(null);
        this.imageViewDetail3.setTag(null);
        this.imageViewDetail4.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textViewDetail1.setTag(null);
        this.textViewDetail2.setTag(null);
        this.textViewDetail3.setTag(null);
        this.textViewDetail4.setTag(null);
        setRootTag(root);
        // Scheduled last, once every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.detail1);
        super.requestRebind();
    }
    @Override
    public void setDetail2(@Nullable com.sellevex.premium.visual.PremiumDetailBinding Detail2) {
        this.mDetail2 = Detail2;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.detail2);
        super.requestRebind();
    }
    @Override
    public void setDetail3(@Nullable com.sellevex.premium.visual.PremiumDetailBinding Detail3) {
        this.mDetail3 = Detail3;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.detail3);
        super.requestRebind();
    }
    @Override
    public void setDetail4(@Nullable com.sellevex.premium.visual.PremiumDetailBinding Detail4) {
        this.mDetail4 = Detail4;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.detail4);
        super.requestRebind();
    }
    @Override
    public void setDetail5(@Nullable com.sellevex.premium.visual.PremiumDetailBinding Detail5) {
        this.mDetail5 = Detail5;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetail4Description((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeDetail3Description((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeDetail2Description((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeDetail1Description((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetail4Description(androidx.databinding.ObservableInt Detail4Description, int fieldId) {
        // Marks bit 0x1 only for the catch-all field id and reports false otherwise.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail3Description(androidx.databinding.ObservableInt Detail3Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail2Description(androidx.databinding.ObservableInt Detail2Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail1Description(androidx.databinding.ObservableInt Detail1Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No local is taken for detail5, as nothing below uses it.
        com.sellevex.premium.visual.PremiumDetailBinding detail3 = mDetail3;
        com.sellevex.premium.visual.PremiumDetailBinding detail1 = mDetail1;
        com.sellevex.premium.visual.PremiumDetailBinding detail4 = mDetail4;
        com.sellevex.premium.visual.PremiumDetailBinding detail2 = mDetail2;
        int detail3Icon = 0;
        int detail1Icon = 0;
        int detail4DescriptionGet = 0;
        int detail2Icon = 0;
        int detail4Icon = 0;
        androidx.databinding.ObservableInt detail3Description = null;
        androidx.databinding.ObservableInt detail1Description = null;
        androidx.databinding.ObservableInt detail2Description = null;
        int detail2DescriptionGet = 0;
        androidx.databinding.ObservableInt detail4Description = null;
        int detail3DescriptionGet = 0;
        int detail1DescriptionGet = 0;

        // Mask 0x212 is invalidate all, detail3 replacement 0x10 and description bit 0x2. A
        // description change on detail3 sets 0x2, which hits 0x212 but not 0x210, so only its text
        // is refreshed.
        if ((dirtyFlags & 0x212L) != 0) {


                if (detail3 != null) {
                    // read detail3.description
                    detail3Description = detail3.getDescription();
                }
                // Slot 1 must stay paired with onFieldChange case 1 and bit 0x2.
                updateRegistration(1, detail3Description);


                if (detail3Description != null) {
                    // read detail3.description.get()
                    detail3DescriptionGet = detail3Description.get();
                }
        }
        if ((dirtyFlags & 0x210L) != 0) {


                if (detail3 != null) {
                    // read detail3.icon
                    detail3Icon = detail3.getIcon();
                }
        }
        if ((dirtyFlags & 0x228L) != 0) {


                if (detail1 != null) {
                    // read detail1.description
                    detail1Description = detail1.getDescription();
                }
                // Slot 3 pairs with case 3 and bit 0x8.
                updateRegistration(3, detail1Description);


                if (detail1Description != null) {
                    // read detail1.description.get()
                    detail1DescriptionGet = detail1Description.get();
                }
        }
        if ((dirtyFlags & 0x220L) != 0) {


                if (detail1 != null) {
                    // read detail1.icon
                    detail1Icon = detail1.getIcon();
                }
        }
        if ((dirtyFlags & 0x241L) != 0) {


                if (detail4 != null) {
                    // read detail4.description
                    detail4Description = detail4.getDescription();
                }
                // Slot 0 pairs with case 0 and bit 0x1.
                updateRegistration(0, detail4Description);


                if (detail4Description != null) {
                    // read detail4.description.get()
                    detail4DescriptionGet = detail4Description.get();
                }
        }
        if ((dirtyFlags & 0x240L) != 0) {


                if (detail4 != null) {
                    // read detail4.icon
                    detail4Icon = detail4.getIcon();
                }
        }
        if ((dirtyFlags & 0x284L) != 0) {


                if (detail2 != null) {
                    // read detail2.description
                    detail2Description = detail2.getDescription();
                }
                // Slot 2 pairs with case 2 and bit 0x4.
                updateRegistration(2, detail2Description);


                if (detail2Description != null) {
                    // read detail2.description.get()
                    detail2DescriptionGet = detail2Description.get();
                }
        }
        if ((dirtyFlags & 0x280L) != 0) {


                if (detail2 != null) {
                    // read detail2.icon
                    detail2Icon = detail2.getIcon();
                }
        }

        // Icons are written through setSrcCompat only under the same masks that refreshed their
        // values above.
        if ((dirtyFlags & 0x220L) != 0) {

            com.sellevex.premium.visual.BindingAdaptersKt.setSrcCompat(this.imageViewDetail1, detail1Icon);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            com.sellevex.premium.visual.BindingAdaptersKt.setSrcCompat(this.imageViewDetail2, detail2Icon);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            com.sellevex.premium.visual.BindingAdaptersKt.setSrcCompat(this.imageViewDetail3, detail3Icon);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            com.sellevex.premium.visual.BindingAdaptersKt.setSrcCompat(this.imageViewDetail4, detail4Icon);
        }
        if ((dirtyFlags & 0x228L) != 0) {

            // Receives the int read from the detail1 description, or 0 when the detail or its
            // description is null.
            this.textViewDetail1.setText(detail1DescriptionGet);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            this.textViewDetail2.setText(detail2DescriptionGet);
        }
        if ((dirtyFlags & 0x212L) != 0) {

            this.textViewDetail3.setText(detail3DescriptionGet);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.textViewDetail4.setText(detail4DescriptionGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail4.description
        flag 1 (0x2L): detail3.description
        flag 2 (0x4L): detail2.description
        flag 3 (0x8L): detail1.description
        flag 4 (0x10L): detail3
        flag 5 (0x20L): detail1
        flag 6 (0x40L): detail4
        flag 7 (0x80L): detail2
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
