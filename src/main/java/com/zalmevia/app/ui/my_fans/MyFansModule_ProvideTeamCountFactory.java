/*
 * Dagger factory that reads the team count from the module and boxes it for injection.
 */
package com.zalmevia.app.ui.my_fans;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFansModule_ProvideTeamCountFactory implements Factory<Integer> {
  private final MyFansModule module;

  public MyFansModule_ProvideTeamCountFactory(MyFansModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // Boxing a primitive int never yields null, so this check cannot fail.
    return Preconditions.checkNotNull(
        module.provideTeamCount(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a new factory over the same module.
   */
  public static Factory<Integer> create(MyFansModule module) {
    return new MyFansModule_ProvideTeamCountFactory(module);
  }

  /** Proxies {@link MyFansModule#provideTeamCount()}. */
  public static int proxyProvideTeamCount(MyFansModule instance) {
    return instance.provideTeamCount();
  }
}
