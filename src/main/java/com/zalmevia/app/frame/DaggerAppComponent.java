/*
 * Wires the app's HTTP stack into one object graph: a single OkHttpClient feeds a single Retrofit,
 * which in turn feeds eight API service objects exposed through the AppComponent getters. Callers
 * get a component from create() or builder().build(), and the builder fills any module left unset
 * with a default instance before initialize runs. Nothing is built at that point: the first call
 * to a getter pulls its service, then Retrofit, then OkHttpClient into existence, and later calls
 * return the cached objects.
 */
package com.zalmevia.app.frame;

import com.zalmevia.app.frame.service.FansService;
import com.zalmevia.app.frame.service.HomeService;
import com.zalmevia.app.frame.service.InformationService;
import com.zalmevia.app.frame.service.MarketService;
import com.zalmevia.app.frame.service.MemberService;
import com.zalmevia.app.frame.service.RobotService;
import com.zalmevia.app.frame.service.SysService;
import com.zalmevia.app.frame.service.WalletService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {

  /**
   * Wrapped in DoubleCheck, so one OkHttpClient is made per component on first use and then shared
   * through the Retrofit provider.
   */
  private Provider<OkHttpClient> providerOkHttpClientProvider;

  private Provider<Retrofit> providerRetrofitProvider;

  /**
   * Each service provider is memoized the same way, and all eight build from the same Retrofit
   * provider, so they share one base URL and one client.
   */
  private Provider<SysService> provideSysServiceProvider;

  private Provider<HomeService> provideHomeServiceProvider;

  private Provider<MarketService> provideMarketServiceProvider;

  private Provider<InformationService> provideInformationServiceProvider;

  private Provider<WalletService> provideWalletServiceProvider;

  private Provider<MemberService> provideMemberServiceProvider;

  private Provider<FansService> provideFansServiceProvider;

  private Provider<RobotService> provideRobotServiceProvider;

  /**
   * Private so that instances come only from Builder.build(), which makes sure all three module
   * fields are non-null before initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shorthand for a builder with no modules supplied, so all three are default instances. Each
   * call yields a separate component with its own OkHttpClient and Retrofit.
   */
  public static AppComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: each provider is passed the one assigned before it, so OkHttpClient must come
    // before Retrofit and Retrofit before any service, or those factories would receive null.
    this.providerOkHttpClientProvider =
        DoubleCheck.provider(OkHttpModule_ProviderOkHttpClientFactory.create(builder.okHttpModule));
    this.providerRetrofitProvider =
        DoubleCheck.provider(RetrofitModule_ProviderRetrofitFactory.create(builder.retrofitModule, providerOkHttpClientProvider));
    this.provideSysServiceProvider =
        DoubleCheck.provider(
            AppServiceModule_ProvideSysServiceFactory.create(
                builder.appServiceModule, providerRetrofitProvider));
    this.provideHomeServiceProvider =
        DoubleCheck.provider(
            AppServiceModule_ProvideHomeServiceFactory.create(
                builder.appServiceModule, providerRetrofitProvider));
    this.provideMarketServiceProvider =
        DoubleCheck.provider(
            AppServiceModule_ProvideMarketServiceFactory.create(
                builder.appServiceModule, providerRetrofitProvider));
    this.provideInformationServiceProvider =
        DoubleCheck.provider(
            AppServiceModule_ProvideInformationServiceFactory.create(
                builder.appServiceModule, providerRetrofitProvider));
    this.provideWalletServiceProvider =
        DoubleCheck.provider(
            AppServiceModule_ProvideWalletServiceFactory.create(
                builder.appServiceModule, providerRetrofitProvider));
    this.provideMemberServiceProvider =
        DoubleCheck.provider(
            AppServiceModule_ProvideMemberServiceFactory.create(
                builder.appServiceModule, providerRetrofitProvider));
    this.provideFansServiceProvider =
        DoubleCheck.provider(
            AppServiceModule_ProvideFansServiceFactory.create(
                builder.appServiceModule, providerRetrofitProvider));
    this.provideRobotServiceProvider =
        DoubleCheck.provider(
            AppServiceModule_ProvideRobotServiceFactory.create(
                builder.appServiceModule, providerRetrofitProvider));
  }

  /**
   * If no other getter has run yet, the first call here builds the Retrofit, and through it the
   * OkHttpClient. After that, every call returns the same SysService.
   */
  @Override
  public SysService getSysService() {
    return provideSysServiceProvider.get();
  }

  @Override
  public HomeService getHomeService() {
    return provideHomeServiceProvider.get();
  }

  @Override
  public MarketService getMarketService() {
    return provideMarketServiceProvider.get();
  }

  @Override
  public InformationService getInformationService() {
    return provideInformationServiceProvider.get();
  }

  @Override
  public WalletService getWalletService() {
    return provideWalletServiceProvider.get();
  }

  @Override
  public MemberService getMemberService() {
    return provideMemberServiceProvider.get();
  }

  @Override
  public FansService getFansService() {
    return provideFansServiceProvider.get();
  }

  @Override
  public RobotService getRobotService() {
    return provideRobotServiceProvider.get();
  }

  /**
   * Collects optional module instances. Each setter returns the builder for chaining and may be
   * called more than once, with the last value kept.
   */
  public static final class Builder {
    private OkHttpModule okHttpModule;

    private RetrofitModule retrofitModule;

    private AppServiceModule appServiceModule;

    private Builder() {
    }

    /**
     * Unset modules are filled with no-arg instances here, so a module only needs to be supplied
     * to replace its default. Calling build twice gives two independent components that share the
     * same module objects.
     */
    public AppComponent build() {
      if (okHttpModule == null) {
        this.okHttpModule = new OkHttpModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      if (appServiceModule == null) {
        this.appServiceModule = new AppServiceModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     * is no longer required.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // Only the null check runs; the argument is neither stored nor passed to the component.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder okHttpModule(OkHttpModule okHttpModule) {
      // A null argument throws NullPointerException here rather than meaning "use the default".
      this.okHttpModule = Preconditions.checkNotNull(okHttpModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public Builder appServiceModule(AppServiceModule appServiceModule) {
      this.appServiceModule = Preconditions.checkNotNull(appServiceModule);
      return this;
    }
  }
}
