/*
 * Shows the other-plans offer screen. It names OtherPlansVM as its view model type, has the
 * component inject it, and binds the view model's four plan options and five detail rows into the
 * data-bound panel layout. The nested Builder takes a Context, an activity or a fragment, and its
 * intent targets this activity.
 */
package com.priridex.premium.zallario.otherPlans;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.priridex.premium.zallario.OfferPanelActivity;
import com.priridex.premium.zallario.dependencyInjection.PremiumZallarioComponent;
import com.zenvafen.premium.zallario.R;
import com.zenvafen.premium.zallario.databinding.LibPremiumZallarioOtherPlansPanelBinding;

/**
 * The premium panel with every plan: weekly, monthly, yearly and yearly with a free trial, over
 * the five details rows.
 */
public class ActivityOtherPlans extends OfferPanelActivity<OtherPlansVM> {

    @Override
    protected Class<OtherPlansVM> getVMClass() {
        return OtherPlansVM.class;
    }

    @Override
    protected void inject(PremiumZallarioComponent component) {
        component.inject(this);
    }

    @Override
    protected void bindPanel(OtherPlansVM vm) {
        // DataBindingUtil.setContentView inflates the layout and sets it as the activity's
        // content, so the binding it returns is the one on screen. Each setter below fills one
        // layout variable from the view model.
        LibPremiumZallarioOtherPlansPanelBinding binding = DataBindingUtil.setContentView(this, R.layout.lib_premium_zallario_other_plans_panel);
        binding.setOptionWeek(vm.getOptionWeek());
        binding.setOptionMonth(vm.getOptionMonth());
        binding.setOptionYear(vm.getOptionYear());
        binding.setOptionYearTrial(vm.getOptionYearTrial());
        binding.setDetail1(vm.getDetail1());
        binding.setDetail2(vm.getDetail2());
        binding.setDetail3(vm.getDetail3());
        binding.setDetail4(vm.getDetail4());
        binding.setDetail5(vm.getDetail5());
    }

    public static class Builder extends OfferPanelActivity.Builder {

        public Builder(@NonNull Context context) {
            super(context);
        }

        public Builder(@NonNull AppCompatActivity activity) {
            super(activity);
        }

        public Builder(@NonNull Fragment fragment) {
            super(fragment);
        }

        @Override
        protected Intent prepareIntent(Context context) {
            // Passing this class to the base builder's two-argument prepareIntent points the
            // intent at this screen.
            return prepareIntent(context, ActivityOtherPlans.class);
        }
    }
}
