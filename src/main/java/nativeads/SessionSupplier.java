/*
 * A singleton ValueSupplier whose get reads Config.source on every call and returns that result's
 * value, keeping nothing itself.
 */
package nativeads;

import cache.Cache;

import common.ValueSupplier;

import config.Config;

public final class SessionSupplier implements ValueSupplier {

  public static final SessionSupplier INSTANCE = new SessionSupplier();
  public static Cache sharedCache;

  @Override
  public Object get() {
    return Config.source.get().value();
  }

}
