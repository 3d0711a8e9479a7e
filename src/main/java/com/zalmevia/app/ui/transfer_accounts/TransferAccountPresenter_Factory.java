/*
 * A Dagger factory that builds TransferAccountPresenter instances. It holds one provider per
 * constructor argument plus a members injector. Each get() pulls fresh values from every provider,
 * calls the constructor, and then runs member injection on the new object. Member injection is the
 * step that calls setupListeners, so a presenter returned from here is already attached to its
 * view.
 */
package com.zalmevia.app.ui.transfer_accounts;

import com.zalmevia.app.frame.service.WalletService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TransferAccountPresenter_Factory implements Factory<TransferAccountPresenter> {
    private final MembersInjector<TransferAccountPresenter> transferAccountPresenterMembersInjector;
    private final Provider<TransferAccountContract.View> viewProvider;
    private final Provider<WalletService> walletServiceProvider;
    /**
     * Provides a boxed Integer; get() unboxes it with intValue(), so a null from this provider
     * would throw NullPointerException.
     */
    private final Provider<Integer> currencyIdProvider;
    private final Provider<String> currencyNameProvider;
    private final Provider<String> addressProvider;

    public TransferAccountPresenter_Factory(MembersInjector<TransferAccountPresenter> transferAccountPresenterMembersInjector, Provider<TransferAccountContract.View> viewProvider, Provider<WalletService> walletServiceProvider, Provider<Integer> currencyIdProvider, Provider<String> currencyNameProvider, Provider<String> addressProvider) {
        this.transferAccountPresenterMembersInjector = transferAccountPresenterMembersInjector;
        this.viewProvider = viewProvider;
        this.walletServiceProvider = walletServiceProvider;
        this.currencyIdProvider = currencyIdProvider;
        this.currencyNameProvider = currencyNameProvider;
        this.addressProvider = addressProvider;
    }

    /**
     * Builds a new presenter on every call; no instance is cached. The constructor runs first, and
     * injectMembers runs on the result before it is returned, so setupListeners always sees the
     * fields already set.
     */
    public TransferAccountPresenter get() {
        return (TransferAccountPresenter) MembersInjectors.injectMembers(this.transferAccountPresenterMembersInjector, new TransferAccountPresenter((TransferAccountContract.View)this
                .viewProvider.get(), (WalletService)this.walletServiceProvider.get(), ((Integer)this
                .currencyIdProvider.get()).intValue(), (String)this.currencyNameProvider.get(), (String)this
                .addressProvider.get()));
    }

    /**
     * Only wraps the given providers; nothing is fetched until get() is called.
     */
    public static Factory<TransferAccountPresenter> create(MembersInjector<TransferAccountPresenter> transferAccountPresenterMembersInjector, Provider<TransferAccountContract.View> viewProvider, Provider<WalletService> walletServiceProvider, Provider<Integer> currencyIdProvider, Provider<String> currencyNameProvider, Provider<String> addressProvider) {
        return new TransferAccountPresenter_Factory(transferAccountPresenterMembersInjector, viewProvider, walletServiceProvider, currencyIdProvider, currencyNameProvider, addressProvider);
    }
}
