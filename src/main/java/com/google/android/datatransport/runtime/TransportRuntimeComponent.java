package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.io.Closeable;
import java.io.IOException;

/**
 * Component contract; Builder is its builder.
 */
abstract class TransportRuntimeComponent implements Closeable {

  interface Builder {
    Builder setApplicationContext(Context context);

    TransportRuntimeComponent build();
  }

  abstract TransportRuntime getTransportRuntime();

  abstract EventStore getEventStore();

  /**
   * Closes only the event store. The runtime from getTransportRuntime() is left untouched.
   */
  @Override
  public void close() throws IOException {
    getEventStore().close();
  }
}
