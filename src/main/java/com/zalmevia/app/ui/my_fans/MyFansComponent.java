/*
 * A Dagger component scoped per activity; it draws bindings from MyFansModule and AppComponent to
 * inject MyFansActivity.
 */
package com.zalmevia.app.ui.my_fans;

import com.zalmevia.app.frame.AppComponent;
import com.zalmevia.app.frame.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = MyFansModule.class ,dependencies = AppComponent.class)
public interface MyFansComponent {
    void inject(MyFansActivity myFansActivity);
}
