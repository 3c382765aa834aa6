/*
 * Stand-in for the DataBinderMapperImpl the data-binding compiler generates: which binding class a
 * layout gets. A layout with a variant picks it by the root's "layout[-qualifier]/name_0" tag.
 */
package androidx.databinding;

import android.view.View;

import com.sellevex.premium.visual.databinding.LibPremiumSubscriptionExpiredBindingImpl;
import com.zallario.pdf.editor.reader.R;
import com.zenvafen.premium.databinding.LibPremiumPriridexItemPurchaseBindingImpl;
import com.zenvafen.premium.databinding.LibPremiumPriridexLayoutDetailsBindingImpl;
import com.zenvafen.premium.zallario.databinding.LibPremiumZallarioLayoutDetailsBindingImpl;
import com.zenvafen.premium.zallario.databinding.LibPremiumZallarioLayoutDetailsBindingSmallImpl;
import com.zenvafen.premium.zallario.databinding.LibPremiumZallarioLimitReachedPanelBindingImpl;
import com.zenvafen.premium.zallario.databinding.LibPremiumZallarioLimitedOfferPanelBinding;
import com.zenvafen.premium.zallario.databinding.LibPremiumZallarioOtherPlansPanelBinding;

/**
 * Picks the binding class for a layout id; the Zallario details layout gets its small variant when
 * the root's tag names layout-small. Unlike the generated mapper, other layouts accept any String
 * tag, and an unknown layout id throws instead of giving null.
 */
class DataBinderMapperImpl {
    private DataBinderMapperImpl() {
    }

    static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (!(tag instanceof String)) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.lib_premium_subscription_expired) {
            return new LibPremiumSubscriptionExpiredBindingImpl(component, view);
        } else if (layoutId == R.layout.lib_premium_priridex_layout_details) {
            return new LibPremiumPriridexLayoutDetailsBindingImpl(component, view);
        } else if (layoutId == R.layout.lib_premium_priridex_item_purchase) {
            return new LibPremiumPriridexItemPurchaseBindingImpl(component, view);
        } else if (layoutId == R.layout.lib_premium_zallario_layout_details) {
            if ("layout-small/lib_premium_zallario_layout_details_0".equals(tag)) {
                return new LibPremiumZallarioLayoutDetailsBindingSmallImpl(component, view);
            }
            return new LibPremiumZallarioLayoutDetailsBindingImpl(component, view);
        } else if (layoutId == R.layout.lib_premium_zallario_limit_reached_panel) {
            return new LibPremiumZallarioLimitReachedPanelBindingImpl(component, view);
        } else if (layoutId == R.layout.lib_premium_zallario_other_plans_panel) {
            return new LibPremiumZallarioOtherPlansPanelBinding(component, view);
        } else if (layoutId == R.layout.lib_premium_zallario_limited_offer_panel) {
            return new LibPremiumZallarioLimitedOfferPanelBinding(component, view);
        }
        throw new IllegalArgumentException("No binding for layout " + tag);
    }
}
