/*
 * Declares the component that fills the three panel activities' fields, one inject overload per
 * activity; its scope annotation gives scoped bindings one instance per component.
 */
package com.priridex.premium.zallario.dependencyInjection;

import com.priridex.premium.zallario.limitReached.ActivityLimitReached;
import com.priridex.premium.zallario.limitedOffer.ActivityLimitedOffer;
import com.priridex.premium.zallario.otherPlans.ActivityOtherPlans;

import dagger.Component;

@Scopes.PremiumZallario
@Component(modules = PremiumZallarioModule.class)
public interface PremiumZallarioComponent {
    void inject(ActivityLimitReached activityLimitReached);

    void inject(ActivityOtherPlans activityOtherPlans);

    void inject(ActivityLimitedOffer activityLimitedOffer);
}
