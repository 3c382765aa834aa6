/*
 * Dagger module that builds the two view-model factories, for the loading screen and the home
 * screen, from premium, preference, config, billing and reminder dependencies that the graph
 * supplies. Both provider methods are @Singleton, so within a singleton-scoped component each
 * factory is built once and shared. The PremiumHelper and SubscriptionReminderRepository passed to
 * both come from the same bindings.
 */
package com.zallario.pdf.editor.reader.di;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.zallario.pdf.editor.reader.config.AppConfigServiceRxWrapper;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.zallario.pdf.editor.reader.viewmodels.home.HomeActivityVMFactory;
import com.zallario.pdf.editor.reader.viewmodels.loading.LoadingVMFactory;
import com.zenvafen.billing.billingapi.BillingApiClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ViewModelFactoryModule {

    @Provides
    @Singleton
    LoadingVMFactory provideLoadingVMFactory(PremiumHelper premiumHelper,
                                             PrefUtil prefUtil,
                                             AppConfigServiceRxWrapper appConfigServiceRxWrapper,
                                             BillingApiClient billingApiClient,
                                             SubscriptionReminderRepository subscriptionReminderRepository) {
        // The arguments go in the order the LoadingVMFactory constructor declares: premium helper,
        // preferences, config wrapper, billing client, then reminder repository.
        return new LoadingVMFactory(premiumHelper,prefUtil,
                appConfigServiceRxWrapper,
                billingApiClient, subscriptionReminderRepository);
    }

    @Provides
    @Singleton
    HomeActivityVMFactory provideHomeActivityVMFactory(PremiumHelper premiumHelper,
                                                       SubscriptionReminderRepository subscriptionReminderRepository) {
        // It needs only the premium helper and the reminder repository, a subset of what the
        // loading factory takes.
        return new HomeActivityVMFactory(premiumHelper, subscriptionReminderRepository);
    }
}
