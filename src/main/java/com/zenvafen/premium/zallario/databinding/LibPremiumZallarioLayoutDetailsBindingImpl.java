/*
 * Binds five detail entries, each holding an icon and an observable description, onto a constraint
 * layout with five image views, five text views and four separators. Setters and description
 * change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits and refreshes only the views whose mask they touch. Each detail's
 * description observable is watched through its own slot, 0 to 4, and onFieldChange maps that slot
 * back to a dirty bit. Construction maps the views, clears their tags and ends with invalidateAll,
 * so the first pass fills every view.
 */
package com.zenvafen.premium.zallario.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvafen.premium.zallario.BR;
import com.zenvafen.premium.zallario.R;

public class LibPremiumZallarioLayoutDetailsBindingImpl extends LibPremiumZallarioLayoutDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the four separators are looked up by id, into slots 11 to 14 of the bindings array;
        // mapBindings fills slots 0 to 10 without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewSeparator1, 11);
        sViewsWithIds.put(R.id.viewSeparator2, 12);
        sViewsWithIds.put(R.id.viewSeparator3, 13);
        sViewsWithIds.put(R.id.viewSeparator4, 14);
    }
    /**
     * Taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LibPremiumZallarioLayoutDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 15 slots. Slot 0 is the root, each detail n has its image at slot
        // 2n-1 and its text at 2n, and slots 11 to 14 are the separators; for example, detail3
        // uses image slot 5 and text slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LibPremiumZallarioLayoutDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed slots, one per description, and must match the slot ids
        // used by updateRegistration and onFieldChange.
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
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            );
        // Clears the tags on each bound view once mapBindings has located them.
        this.imageViewDetail1.setTag(null);
        this.imageViewDetail2.setTag(null);
        this.imageViewDetail3.setTag(null);
        this.imageViewDetail4.setTag(null);
        this.imageViewDetail5.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textViewDetail1.setTag(null);
        this.textViewDetail2.setTag(null);
        this.textViewDetail3.setTag(null);
        this.textViewDetail4.setTag(null);
        this.textViewDetail5.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Called last, after every view field is assigned, so the rebind it schedules can reach
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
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
            mDirtyFlags |= 0x40L;
        }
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
    private boolean onChangeDetail5Description(androidx.databinding.ObservableInt Detail5Description, int fieldId) {
        // Only the catch-all field id marks the description dirty. Any other id returns false and
        // leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail4Description(androidx.databinding.ObservableInt Detail4Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail3Description(androidx.databinding.ObservableInt Detail3Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail2Description(androidx.databinding.ObservableInt Detail2Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail1Description(androidx.databinding.ObservableInt Detail1Description, int fieldId) {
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
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies each detail into a local once, so a single pass works from the same references
        // even if a setter runs meanwhile.
        com.sellevex.premium.visual.PremiumDetailBinding detail3 = mDetail3;
        com.sellevex.premium.visual.PremiumDetailBinding detail1 = mDetail1;
        com.sellevex.premium.visual.PremiumDetailBinding detail4 = mDetail4;
        com.sellevex.premium.visual.PremiumDetailBinding detail2 = mDetail2;
        com.sellevex.premium.visual.PremiumDetailBinding detail5 = mDetail5;
        // These defaults of 0 and null are what reach the views when a detail or its description
        // is null.
        int detail5Icon = 0;
        int detail3Icon = 0;
        int detail1Icon = 0;
        int detail2Icon = 0;
        int detail4Icon = 0;
        androidx.databinding.ObservableInt detail5Description = null;
        androidx.databinding.ObservableInt detail3Description = null;
        androidx.databinding.ObservableInt detail1Description = null;
        androidx.databinding.ObservableInt detail4Description = null;
        androidx.databinding.ObservableInt detail2Description = null;
        int detail5DescriptionGet = 0;
        int detail2DescriptionGet = 0;
        int detail3DescriptionGet = 0;
        int detail1DescriptionGet = 0;
        int detail4DescriptionGet = 0;

        // Mask 0x424 combines invalidate all, the detail3 replacement bit 0x20 and its description
        // bit 0x4. A description-only change sets 0x4: 0x4 & 0x424 is nonzero, so the text is
        // re-read, but 0x4 & 0x420 is zero, so the icon is left alone.
        if ((dirtyFlags & 0x424L) != 0) {


                if (detail3 != null) {
                    // read detail3.description
                    detail3Description = detail3.getDescription();
                }
                // Moves observation to the current description in slot 2, so later changes to it
                // reach onFieldChange case 2.
                updateRegistration(2, detail3Description);


                if (detail3Description != null) {
                    // read detail3.description.get()
                    detail3DescriptionGet = detail3Description.get();
                }
        }
        // The icon is not observable, so its mask leaves out the description bit and changes only
        // when detail3 is replaced or all is invalidated.
        if ((dirtyFlags & 0x420L) != 0) {


                if (detail3 != null) {
                    // read detail3.icon
                    detail3Icon = detail3.getIcon();
                }
        }
        if ((dirtyFlags & 0x440L) != 0) {


                if (detail1 != null) {
                    // read detail1.icon
                    detail1Icon = detail1.getIcon();
                }
        }
        if ((dirtyFlags & 0x450L) != 0) {


                if (detail1 != null) {
                    // read detail1.description
                    detail1Description = detail1.getDescription();
                }
                // Slot 4 pairs with onFieldChange case 4 and bit 0x10.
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
                // Slot 1 pairs with onFieldChange case 1 and bit 0x2.
                updateRegistration(1, detail4Description);


                if (detail4Description != null) {
                    // read detail4.description.get()
                    detail4DescriptionGet = detail4Description.get();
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
        if ((dirtyFlags & 0x508L) != 0) {


                if (detail2 != null) {
                    // read detail2.description
                    detail2Description = detail2.getDescription();
                }
                // Slot 3 pairs with onFieldChange case 3 and bit 0x8.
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
                // Slot 0 pairs with onFieldChange case 0 and bit 0x1.
                updateRegistration(0, detail5Description);


                if (detail5Description != null) {
                    // read detail5.description.get()
                    detail5DescriptionGet = detail5Description.get();
                }
        }
        if ((dirtyFlags & 0x600L) != 0) {


                if (detail5 != null) {
                    // read detail5.icon
                    detail5Icon = detail5.getIcon();
                }
        }

        // View writes come after all reads and reuse the same masks, so each view is set only when
        // the value computed for it was refreshed in this pass.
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

            // The text view receives the int read from the description observable, or 0 when
            // detail1 or its description is null.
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
        flag 10 (0x400L): invalidate all
    flag mapping end*/
}
