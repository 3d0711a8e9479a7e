/*
 * Dagger factory that reads the share count from the module and boxes it for injection.
 */
package com.zalmevia.app.ui.my_fans;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFansModule_ProvideShareCountFactory implements Factory<Integer> {
  private final MyFansModule module;

  public MyFansModule_ProvideShareCountFactory(MyFansModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // The module returns a primitive int, so the boxed value is never null and this check always
    // passes.
    return Preconditions.checkNotNull(
        module.provideShareCount(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(MyFansModule module) {
    return new MyFansModule_ProvideShareCountFactory(module);
  }

  /** Proxies {@link MyFansModule#provideShareCount()}. */
  public static int proxyProvideShareCount(MyFansModule instance) {
    // Returns the raw int, with no boxing and no null check.
    return instance.provideShareCount();
  }
}
