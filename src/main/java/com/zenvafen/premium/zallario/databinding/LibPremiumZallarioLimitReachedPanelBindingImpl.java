/*
 * Binds the limit-reached panel. Every setter stores its value and calls invalidateAll, which
 * marks the binding dirty and requests a rebind; executeBindings then pushes the whole state in
 * one pass. The option goes to the nested option binding, and each detail is written into its
 * features row with bindFeature. The count-down's hours, minutes and seconds are registered as
 * local fields 0 to 2 and copied into the timer's text views. When one of those observables
 * changes, onFieldChange marks the binding dirty so the next pass shows the new time.
 */
package com.zenvafen.premium.zallario.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priridex.premium.zallario.limitReached.CountDownBinding;
import com.sellevex.premium.visual.PremiumDetailBinding;
import com.sellevex.premium.visual.PremiumOptionBinding;
import com.zenvafen.premium.databinding.LibPremiumPriridexItemPurchaseBinding;
import com.zenvafen.premium.zallario.BR;
import com.zenvafen.premium.zallario.R;

import static com.zenvafen.premium.zallario.databinding.LibPremiumZallarioLayoutFeaturesBinding.bindFeature;

/**
 * The option goes on to the included option binding; the details and the count-down's three
 * observables are written into the included features and timer rows.
 */
public class LibPremiumZallarioLimitReachedPanelBindingImpl extends LibPremiumZallarioLimitReachedPanelBinding {

    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 7 match the casts in the
     * private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageViewClose, 1);
        sViewsWithIds.put(R.id.textViewPrimaryDescription, 2);
        sViewsWithIds.put(R.id.layoutTimer, 3);
        sViewsWithIds.put(R.id.layoutFeatures, 4);
        sViewsWithIds.put(R.id.layoutOption, 5);
        sViewsWithIds.put(R.id.textViewTermsOfUse, 6);
        sViewsWithIds.put(R.id.textViewPrivacyPolicy, 7);
    }

    public LibPremiumZallarioLimitReachedPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * The nested parts are built before super stores them: the timer and features bindings
     * directly from their root views, and the option binding through bind on its included view.
     */
    private LibPremiumZallarioLimitReachedPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local slots: the count-down's hours, minutes and seconds.
        super(bindingComponent, root, 3
            , (View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , new LibPremiumZallarioLayoutTimerBinding(bindingComponent, (View) bindings[3])
            , new LibPremiumZallarioLayoutFeaturesBinding(bindingComponent, (View) bindings[4])
            , LibPremiumPriridexItemPurchaseBinding.bind((View) bindings[5])
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Tagging the root lets a lookup from the root view find this binding.
        setRootTag(root);
        // Marks the panel dirty at once, so the first rebind writes the initial values even when
        // all of them are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setters can be called from a thread other than the one that rebinds, so the flag is only
        // touched under this lock.
        synchronized(this) {
            mDirty = true;
        }
        // requestRebind schedules executeBindings instead of running it, so several setters called
        // in a row cost a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids come from this package's BR. An id not listed here, such as optionWeek (5), returns
        // false so the caller knows the variable was not taken.
        if (BR.option == variableId) setOption((PremiumOptionBinding) variable);
        else if (BR.detail1 == variableId) setDetail1((PremiumDetailBinding) variable);
        else if (BR.detail2 == variableId) setDetail2((PremiumDetailBinding) variable);
        else if (BR.detail3 == variableId) setDetail3((PremiumDetailBinding) variable);
        else if (BR.detail4 == variableId) setDetail4((PremiumDetailBinding) variable);
        else if (BR.detail5 == variableId) setDetail5((PremiumDetailBinding) variable);
        else if (BR.countDown == variableId) setCountDown((CountDownBinding) variable);
        else return false;
        return true;
    }

    @Override
    public void setOption(@Nullable PremiumOptionBinding option) {
        // Every setter invalidates the whole panel rather than only its own views, because
        // executeBindings always rewrites everything.
        mOption = option;
        invalidateAll();
    }

    @Override
    public void setDetail1(@Nullable PremiumDetailBinding detail1) {
        mDetail1 = detail1;
        invalidateAll();
    }

    @Override
    public void setDetail2(@Nullable PremiumDetailBinding detail2) {
        mDetail2 = detail2;
        invalidateAll();
    }

    @Override
    public void setDetail3(@Nullable PremiumDetailBinding detail3) {
        mDetail3 = detail3;
        invalidateAll();
    }

    @Override
    public void setDetail4(@Nullable PremiumDetailBinding detail4) {
        mDetail4 = detail4;
        invalidateAll();
    }

    @Override
    public void setDetail5(@Nullable PremiumDetailBinding detail5) {
        mDetail5 = detail5;
        invalidateAll();
    }

    @Override
    public void setCountDown(@Nullable CountDownBinding countDown) {
        mCountDown = countDown;
        invalidateAll();
    }

    /**
     * Any change to a registered observable marks everything dirty; returning true tells the base
     * class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the writes, so a change that arrives during them sets it
            // again and is not lost.
            mDirty = false;
        }
        // The nested binding receives the option on every pass and shows it on its own rebind.
        layoutOption.setOption(mOption);
        // Rows 1 to 5 take details 1 to 5, in order.
        bindFeature(layoutFeatures.imageViewFeature1, layoutFeatures.textViewFeature1, mDetail1);
        bindFeature(layoutFeatures.imageViewFeature2, layoutFeatures.textViewFeature2, mDetail2);
        bindFeature(layoutFeatures.imageViewFeature3, layoutFeatures.textViewFeature3, mDetail3);
        bindFeature(layoutFeatures.imageViewFeature4, layoutFeatures.textViewFeature4, mDetail4);
        bindFeature(layoutFeatures.imageViewFeature5, layoutFeatures.textViewFeature5, mDetail5);
        // The count-down is read once into a local so the registrations and the text writes use
        // the same object even if setCountDown runs meanwhile.
        CountDownBinding countDown = mCountDown;
        // updateRegistration replaces the object observed in slot 0, dropping the previous
        // count-down's hours when the count-down changes or becomes null.
        updateRegistration(0, countDown == null ? null : countDown.hours);
        updateRegistration(1, countDown == null ? null : countDown.minutes);
        updateRegistration(2, countDown == null ? null : countDown.seconds);
        // With no count-down, the timer keeps whatever text it last showed.
        if (countDown != null) {
            layoutTimer.textViewHours.setText(countDown.hours.get());
            layoutTimer.textViewMinutes.setText(countDown.minutes.get());
            layoutTimer.textViewSeconds.setText(countDown.seconds.get());
        }
    }

    /**
     * Initialized before the constructor body runs, so invalidateAll there sets it again; it is
     * read and written only under the lock on this.
     */
    private boolean mDirty = true;
}
