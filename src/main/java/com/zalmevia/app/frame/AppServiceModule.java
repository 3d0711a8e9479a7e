/*
 * Turns the shared Retrofit instance into one HTTP proxy per service interface by calling
 * retrofit.create with that interface's class. Each method is marked @Singleton and @Provides, so
 * within one component a proxy is built on first request and then reused. The Retrofit argument
 * comes from elsewhere in the component's graph, so its base URL and client settings apply to all
 * eight services alike. Adding a service means adding a method here and a matching accessor on
 * AppComponent.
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

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class AppServiceModule {

    @Singleton
    @Provides
    public SysService provideSysService(Retrofit retrofit) {
        // retrofit.create returns a dynamic proxy whose methods become HTTP calls. It throws
        // IllegalArgumentException if the class given is not an interface.
        return retrofit.create(SysService.class);
    }

    @Singleton
    @Provides
    public HomeService provideHomeService(Retrofit retrofit) {
        return retrofit.create(HomeService.class);
    }

    @Singleton
    @Provides
    public MarketService provideMarketService(Retrofit retrofit) {
        return retrofit.create(MarketService.class);
    }

    @Singleton
    @Provides
    public InformationService provideInformationService(Retrofit retrofit) {
        return retrofit.create(InformationService.class);
    }

    @Singleton
    @Provides
    public WalletService provideWalletService(Retrofit retrofit) {
        return retrofit.create(WalletService.class);
    }

    @Singleton
    @Provides
    public MemberService provideMemberService(Retrofit retrofit) {
        return retrofit.create(MemberService.class);
    }

    @Singleton
    @Provides
    public FansService provideFansService(Retrofit retrofit) {
        return retrofit.create(FansService.class);
    }

    @Singleton
    @Provides
    public RobotService provideRobotService(Retrofit retrofit) {
        return retrofit.create(RobotService.class);
    }
}
