/*
 * Binds one purchase option object to a row made of a ConstraintLayout root and a TextView: the
 * root gets its click listener and visibility, and the text is filled through setButtonPrice from
 * the option's period and price. Setting the option, or a change in one of its three watched
 * fields (enabled, detailedPeriod, detailedPrice), ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object lock and refreshes
 * only the views whose masks they hit. The registration slots 0 to 2 used in executeBindings must
 * match the cases in onFieldChange, because that is how a change event finds its bit.
 */
package com.zenvafen.premium.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellevex.premium.visual.PremiumOptionBinding;
import com.zenvafen.premium.BR;
import com.zenvafen.premium.R;

/**
 * Holds one bound option in mOption. Views are only written in executeBindings, never in the
 * setter, so several changes made before the scheduled rebind runs are applied together in one
 * pass.
 */
public class LibPremiumPriridexItemPurchaseBindingImpl extends LibPremiumPriridexItemPurchaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the content layout is reached by id alone. It takes slot 2 after the two views that
        // carry binding expressions (root at 0, text at 1), which is why mapBindings is asked for
        // 3 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutContent, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private OnClickListenerImpl mOptionOnClickAndroidViewViewOnClickListener;

    public LibPremiumPriridexItemPurchaseBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LibPremiumPriridexItemPurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is how many observables this binding can watch at once: the local ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tags that mapBindings used to find these views are cleared once the views sit
        // in their slots.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // A full invalidation up front makes the first executeBindings set every view, even while
        // the option is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 on its own is enough, because every mask in
                // executeBindings contains it, so all three view groups are refreshed.
                mDirtyFlags = 0x10L;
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

    /**
     * Only the option variable is known here. Any other id returns false so the caller can tell
     * the value was not applied, and an option of the wrong type fails with a ClassCastException
     * at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.option == variableId) {
            setOption((com.sellevex.premium.visual.PremiumOptionBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOption(@Nullable com.sellevex.premium.visual.PremiumOptionBinding Option) {
        this.mOption = Option;
        synchronized(this) {
            // Bit 0x8 marks the option itself as replaced. It sits in all three masks because
            // every view reads from the option.
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged only informs listeners of BR.option; the views change later, in
        // the pass that requestRebind schedules.
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is enabled, 1 is detailedPeriod,
        // 2 is detailedPrice. Returning true makes the base class schedule a rebind; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOptionEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeOptionDetailedPeriod((androidx.databinding.ObservableField<com.sellevex.premium.visual.Period>) object, fieldId);
            case 2 :
                return onChangeOptionDetailedPrice((androidx.databinding.ObservableField<com.sellevex.premium.visual.Price>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOptionEnabled(androidx.databinding.ObservableBoolean Option_Enabled, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. ObservableBoolean and
        // ObservableField notify with that id on set(), so any new value lands here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionDetailedPeriod(androidx.databinding.ObservableField<com.sellevex.premium.visual.Period> Option_DetailedPeriod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionDetailedPrice(androidx.databinding.ObservableField<com.sellevex.premium.visual.Price> Option_DetailedPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the dirty bits under the lock. A change that arrives during the rest
        // of this pass sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false and 0 (View.VISIBLE). These are the values written when the
        // option or one of its fields is null.
        android.view.View.OnClickListener optionOnClickAndroidViewViewOnClickListener = null;
        com.sellevex.premium.visual.PremiumOptionBinding option = mOption;
        androidx.databinding.ObservableBoolean optionEnabled = null;
        boolean optionEnabledGet = false;
        androidx.databinding.ObservableField<com.sellevex.premium.visual.Period> optionDetailedPeriod = null;
        androidx.databinding.ObservableField<com.sellevex.premium.visual.Price> optionDetailedPrice = null;
        com.sellevex.premium.visual.Price optionDetailedPriceGet = null;
        com.sellevex.premium.visual.Period optionDetailedPeriodGet = null;
        int optionEnabledVisibility = 0;

        // 0x1f is the union of the five input bits; when none is set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: setOption gives 0x8. Since 0x8 & 0x18 is non-zero the listener is rebuilt,
            // and 0x8 also hits 0x19 and 0x1e, so every view is refreshed.
            if ((dirtyFlags & 0x18L) != 0) {

                // One listener object is created and then reused, with setValue pointing it at the
                // new option. When option is null the local stays null, and the root's listener is
                // cleared below.
                if (option != null) {
                    // read option::onClick
                    optionOnClickAndroidViewViewOnClickListener = (((mOptionOnClickAndroidViewViewOnClickListener == null) ? (mOptionOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOptionOnClickAndroidViewViewOnClickListener).setValue(option));
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (option != null) {
                        // read option.enabled
                        optionEnabled = option.enabled;
                    }
                    // Moves slot 0's watch to the current enabled field, or drops it when there is
                    // none, so that a later enabled.set() reaches onChangeOptionEnabled.
                    updateRegistration(0, optionEnabled);

                    if (optionEnabled != null) {
                        optionEnabledGet = optionEnabled.get();
                    }
                    if(optionEnabledGet)
                    {
                        dirtyFlags |= 0x40L;
                    }
                    else
                    {
                        dirtyFlags |= 0x20L;
                    }
                    // the item is hidden (View.GONE) while the option is disabled
                    if (!optionEnabledGet) {
                          optionEnabledVisibility = android.view.View.GONE;
                    }
            }
            // Period and price share one mask because setButtonPrice takes both. A change to
            // either one (0x2 or 0x4) rereads and resends the pair.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (option != null) {
                        // read option.detailedPeriod
                        optionDetailedPeriod = option.detailedPeriod;
                        // read option.detailedPrice
                        optionDetailedPrice = option.detailedPrice;
                    }
                    // Slots 1 and 2 are re-registered the same way as slot 0, following whatever
                    // fields the current option holds.
                    updateRegistration(1, optionDetailedPeriod);
                    updateRegistration(2, optionDetailedPrice);

                    if (optionDetailedPeriod != null) {
                        optionDetailedPeriodGet = optionDetailedPeriod.get();
                    }
                    if (optionDetailedPrice != null) {
                        optionDetailedPriceGet = optionDetailedPrice.get();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView0.setOnClickListener(optionOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The else case is 0 (View.VISIBLE), so enabling the option again shows the row.
            this.mboundView0.setVisibility(optionEnabledVisibility);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

                // Either value is null here when the option or that field is null, and
                // setButtonPrice receives it as is.
                com.priridex.premium.view.PriridexBindingAdaptersKt.setButtonPrice(this.mboundView1, optionDetailedPeriodGet, optionDetailedPriceGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PremiumOptionBinding value;
        /**
         * Returns null for a null value, so the caller hands null to setOnClickListener rather
         * than a listener with nothing to call.
         */
        public OnClickListenerImpl setValue(PremiumOptionBinding value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the option most recently passed to setValue.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): option.enabled
        flag 1 (0x2L): option.detailedPeriod
        flag 2 (0x4L): option.detailedPrice
        flag 3 (0x8L): option
        flag 4 (0x10L): null
        flag 5 (0x20L): option.enabled.get() false
        flag 6 (0x40L): option.enabled.get() true
    flag mapping end*/
}
