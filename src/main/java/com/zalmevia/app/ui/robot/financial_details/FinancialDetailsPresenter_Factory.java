/*
 * Builds a new FinancialDetailsPresenter on each get: it pulls the view, the detail type, the
 * robot service and the wallet service from their providers, calls the constructor, then hands the
 * instance to the members injector before returning it. That order means setupListeners runs only
 * after the constructor has stored every field, so the view receives a fully built presenter.
 */
package com.zalmevia.app.ui.robot.financial_details;

import com.zalmevia.app.frame.service.RobotService;
import com.zalmevia.app.frame.service.WalletService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FinancialDetailsPresenter_Factory implements Factory<FinancialDetailsPresenter> {
    private final MembersInjector<FinancialDetailsPresenter> financialDetailsPresenterMembersInjector;
    private final Provider<FinancialDetailsContract.View> viewProvider;
    private final Provider<Integer> detailTypeProvider;
    private final Provider<RobotService> robotServiceProvider;
    private final Provider<WalletService> walletServiceProvider;

    public FinancialDetailsPresenter_Factory(MembersInjector<FinancialDetailsPresenter> financialDetailsPresenterMembersInjector, Provider<FinancialDetailsContract.View> viewProvider, Provider<Integer> detailTypeProvider, Provider<RobotService> robotServiceProvider, Provider<WalletService> walletServiceProvider) {
        this.financialDetailsPresenterMembersInjector = financialDetailsPresenterMembersInjector;
        this.viewProvider = viewProvider;
        this.detailTypeProvider = detailTypeProvider;
        this.robotServiceProvider = robotServiceProvider;
        this.walletServiceProvider = walletServiceProvider;
    }

    @Override
    public FinancialDetailsPresenter get() {
        // The Integer from detailTypeProvider is unboxed with intValue, so a null from that
        // provider throws a NullPointerException here.
        return MembersInjectors.injectMembers(this.financialDetailsPresenterMembersInjector, new FinancialDetailsPresenter(this.viewProvider.get(), this.detailTypeProvider.get().intValue(), this.robotServiceProvider.get(), this.walletServiceProvider.get()));
    }

    /**
     * Static entry point that forwards the members injector and the four providers to the
     * constructor.
     */
    public static Factory<FinancialDetailsPresenter> create(MembersInjector<FinancialDetailsPresenter> financialDetailsPresenterMembersInjector, Provider<FinancialDetailsContract.View> viewProvider, Provider<Integer> detailTypeProvider, Provider<RobotService> robotServiceProvider, Provider<WalletService> walletServiceProvider) {
        return new FinancialDetailsPresenter_Factory(financialDetailsPresenterMembersInjector, viewProvider, detailTypeProvider, robotServiceProvider, walletServiceProvider);
    }
}
