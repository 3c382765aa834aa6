/*
 * Supplies OfferPanelActivity with LimitedOfferVM and this panel's inject overload, then binds the
 * limited-offer layout. Its Builder adds the primary description to the base extras, and bindPanel
 * requires that extra before setting the layout.
 */
package com.priridex.premium.zallario.limitedOffer;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.priridex.premium.zallario.OfferPanelActivity;
import com.priridex.premium.zallario.dependencyInjection.PremiumZallarioComponent;
import com.zenvafen.premium.zallario.R;
import com.zenvafen.premium.zallario.databinding.LibPremiumZallarioLimitedOfferPanelBinding;

/**
 * The limited-offer panel: the limited-offer yearly plan with its free trial, under the primary
 * description and over the five details rows.
 */
public class ActivityLimitedOffer extends OfferPanelActivity<LimitedOfferVM> {

    /**
     * Written by Builder.prepareIntent and checked in bindPanel.
     */
    private static final String K_PRIMARY_DESCRIPTION = "primary_description";

    @Override
    protected Class<LimitedOfferVM> getVMClass() {
        return LimitedOfferVM.class;
    }

    @Override
    protected void inject(PremiumZallarioComponent component) {
        component.inject(this);
    }

    @Override
    protected void bindPanel(LimitedOfferVM vm) {
        // Checked here rather than in loadArguments because only this panel needs it; the base
        // class has already checked its four extras before bindPanel runs.
        if (!getIntent().hasExtra(K_PRIMARY_DESCRIPTION)) {
            throw new IllegalArgumentException("Debe indicar la descripción principal");
        }
        // Setting the content view here is what lets OfferPanelActivity find the close button
        // afterwards.
        LibPremiumZallarioLimitedOfferPanelBinding binding = DataBindingUtil.setContentView(this, R.layout.lib_premium_zallario_limited_offer_panel);
        binding.textViewPrimaryDescription.setText(getIntent().getStringExtra(K_PRIMARY_DESCRIPTION));
        // The option and the five details rows come from the view model PanelVMFactory built with
        // limitedOfferDetails.
        binding.setOption(vm.getOption());
        binding.setDetail1(vm.getDetail1());
        binding.setDetail2(vm.getDetail2());
        binding.setDetail3(vm.getDetail3());
        binding.setDetail4(vm.getDetail4());
        binding.setDetail5(vm.getDetail5());
    }

    public static class Builder extends OfferPanelActivity.Builder {

        private String mPrimaryDescription;

        public Builder(@NonNull Context context) {
            super(context);
        }

        public Builder(@NonNull AppCompatActivity activity) {
            super(activity);
        }

        public Builder(@NonNull Fragment fragment) {
            super(fragment);
        }

        public Builder primaryDescription(String primaryDescription) {
            mPrimaryDescription = primaryDescription;
            return this;
        }

        @Override
        protected Intent prepareIntent(Context context) {
            // Adds the description to the intent that carries the base extras; a null description
            // still makes hasExtra true.
            return prepareIntent(context, ActivityLimitedOffer.class).putExtra(K_PRIMARY_DESCRIPTION, mPrimaryDescription);
        }
    }
}
