/*
 * Declares the app-wide Dagger component, which combines four modules and exposes one accessor for
 * each of the eight service interfaces. Each service is a Retrofit proxy built by AppServiceModule
 * from the Retrofit that the other modules supply.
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

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, OkHttpModule.class, RetrofitModule.class,AppServiceModule.class})
public interface AppComponent {
    /**
     * @return SysService代理对象
     */
    SysService getSysService();

    HomeService getHomeService();

    MarketService getMarketService();

    InformationService getInformationService();

    WalletService getWalletService();

    MemberService getMemberService();

    FansService getFansService();

    RobotService getRobotService();

}
