package com.ralnoro.ibiomatics.p21.server.common;

import java.util.function.Supplier;

/**
 * Local home of an in-JVM server service: create() hands out a new service object working on the
 * shared {@link Store}.
 */
public final class LocalHome<T> {
  private final Supplier<T> factory;

  public LocalHome(Supplier<T> factory) {
    this.factory = factory;
  }

  public T create() {
    return factory.get();
  }
}
