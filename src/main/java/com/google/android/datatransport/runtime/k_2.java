package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.io.Closeable;
import java.io.IOException;

/**
 * Component contract; a is its builder.
 */
abstract class k_2 implements Closeable {

  interface a {
    a a(Context context);

    k_2 build();
  }

  abstract TransportRuntime b();

  abstract EventStore a();

  /**
   * Closes only the event store. The runtime from b() is left untouched.
   */
  @Override
  public void close() throws IOException {
    a().close();
  }
}
