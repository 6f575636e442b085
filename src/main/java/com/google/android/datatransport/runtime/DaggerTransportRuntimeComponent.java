/*
 * Wires the transport runtime's object graph from one application context. The builder only stores
 * the context; build creates a component whose constructor assigns every provider once, and no
 * object is made until a getter calls get. getTransportRuntime pulls the runtime, which in turn
 * pulls the scheduler, uploader and initializer, all drawing on the same executor, metadata
 * registry and event store of this component. getEventStore returns that same store, so close()
 * releases the store the runtime's parts were built with.
 */
package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import javax.inject.Provider;

// Dagger-generated wiring of the transport runtime component.
abstract class DaggerTransportRuntimeComponent {

  /**
   * Returns a fresh builder. A context must be supplied before build.
   */
  public static TransportRuntimeComponent.Builder builder() {
    // Each call returns an independent builder; nothing is shared between builders.
    return new Builder();
  }

  private static final class Builder implements TransportRuntimeComponent.Builder {
    /**
     * Null until setApplicationContext succeeds; a second call replaces the earlier context.
     */
    private Context setApplicationContext;

    @Override
    public Builder setApplicationContext(Context context) {
      // A null context fails here rather than later at build.
      this.setApplicationContext = Preconditions.checkNotNull(context);
      // Returning the builder allows builder().setApplicationContext(context).build() in one
      // chain.
      return this;
    }

    @Override
    public TransportRuntimeComponent build() {
      // Throws if setApplicationContext(Context) was never called.
      Preconditions.checkBuilderRequirement(setApplicationContext, Context.class);
      // Each build makes a new component with its own providers, so two builds yield two separate
      // event stores and two runtimes, because DoubleCheck sharing holds only within one
      // component.
      return new TransportRuntimeComponentImpl(setApplicationContext);
    }
  }

  private static final class TransportRuntimeComponentImpl extends TransportRuntimeComponent {
    private final TransportRuntimeComponentImpl transportRuntimeComponentImpl = this;

    /**
     * The providers are held as raw Provider types, which is why the getters cast and initialize
     * suppresses unchecked warnings.
     */
    private Provider executorProvider;

    /**
     * The context from build, wrapped so factories receive it through the same Provider interface
     * as every other dependency.
     */
    private Provider setApplicationContextProvider;

    private Provider creationContextFactoryProvider;

    private Provider metadataBackendRegistryProvider;

    private Provider schemaManagerProvider;

    private Provider packageNameProvider;

    private Provider sQLiteEventStoreProvider;

    private Provider configProvider;

    private Provider workSchedulerProvider;

    private Provider defaultSchedulerProvider;

    private Provider uploaderProvider;

    private Provider workInitializerProvider;

    private Provider transportRuntimeProvider;

    /**
     * All wiring happens here, once; the providers stay idle until a getter runs.
     */
    private TransportRuntimeComponentImpl(Context contextParam) {

      initialize(contextParam);
    }

    /**
     * Returns the same store instance on every call, the one close() releases.
     */
    @Override
    EventStore getEventStore() {
      return (EventStore) sQLiteEventStoreProvider.get();
    }

    @Override
    TransportRuntime getTransportRuntime() {
      // The first call builds the runtime and everything below it, the store included; later calls
      // return that same runtime.
      return (TransportRuntime) transportRuntimeProvider.get();
    }

    /**
     * Providers are assigned in dependency order. Each factory receives the field's current value,
     * so moving an assignment below its first use would pass null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(Context contextParam) {
      // DoubleCheck marks the shared providers: executorProvider, metadataBackendRegistryProvider,
      // packageNameProvider, sQLiteEventStoreProvider and transportRuntimeProvider each give one
      // instance per component, while creationContextFactoryProvider, schemaManagerProvider,
      // configProvider, workSchedulerProvider, defaultSchedulerProvider, uploaderProvider and
      // workInitializerProvider create a new object on every get.
      this.executorProvider = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());

      this.setApplicationContextProvider = InstanceFactory.create(contextParam);

      // Not shared, yet only the registry reads it, and the registry is built once, so in practice
      // one creation context factory exists per component.
      this.creationContextFactoryProvider =
          CreationContextFactory_Factory.create(
              setApplicationContextProvider,
              TimeModule_EventClockFactory.create(),
              TimeModule_UptimeClockFactory.create());

      this.metadataBackendRegistryProvider =
          DoubleCheck.provider(
              MetadataBackendRegistry_Factory.create(
                  setApplicationContextProvider, creationContextFactoryProvider));

      // Only the store reads this provider, and the store is built once, so the schema manager is
      // created once per component even though it is not shared.
      this.schemaManagerProvider =
          SchemaManager_Factory.create(
              setApplicationContextProvider,
              EventStoreModule_DbNameFactory.create(),
              EventStoreModule_SchemaVersionFactory.create());

      // The package name is read through the context and then kept for the life of the component.
      this.packageNameProvider =
          DoubleCheck.provider(
              EventStoreModule_PackageNameFactory.create(setApplicationContextProvider));

      // One event store, reached through sQLiteEventStoreProvider, fills every store-typed
      // parameter below. That is why sQLiteEventStoreProvider appears several times in a single
      // factory call.
      this.sQLiteEventStoreProvider =
          DoubleCheck.provider(
              SQLiteEventStore_Factory.create(
                  TimeModule_EventClockFactory.create(),
                  TimeModule_UptimeClockFactory.create(),
                  EventStoreModule_StoreConfigFactory.create(),
                  schemaManagerProvider,
                  packageNameProvider));

      // Read only by the work scheduler factory, so each work scheduler gets its own config.
      this.configProvider =
          SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());

      // Not shared: the scheduler, uploader and initializer each call get, so one runtime build
      // makes three work schedulers, all backed by the same context and store.
      this.workSchedulerProvider =
          SchedulingModule_WorkSchedulerFactory.create(
              setApplicationContextProvider,
              sQLiteEventStoreProvider,
              configProvider,
              TimeModule_UptimeClockFactory.create());

      // Each get makes a new scheduler, but the executor, registry and store it receives are the
      // shared ones.
      this.defaultSchedulerProvider =
          DefaultScheduler_Factory.create(
              executorProvider,
              metadataBackendRegistryProvider,
              workSchedulerProvider,
              sQLiteEventStoreProvider,
              sQLiteEventStoreProvider);

      // The store fills three of its nine parameters, alongside the shared registry and executor
      // and a fresh work scheduler.
      this.uploaderProvider =
          Uploader_Factory.create(
              setApplicationContextProvider,
              metadataBackendRegistryProvider,
              sQLiteEventStoreProvider,
              workSchedulerProvider,
              executorProvider,
              sQLiteEventStoreProvider,
              TimeModule_EventClockFactory.create(),
              TimeModule_UptimeClockFactory.create(),
              sQLiteEventStoreProvider);

      // Receives the shared executor and store plus a work scheduler of its own.
      this.workInitializerProvider =
          WorkInitializer_Factory.create(
              executorProvider,
              sQLiteEventStoreProvider,
              workSchedulerProvider,
              sQLiteEventStoreProvider);

      // The runtime is a single instance per component, built from the scheduler, uploader and
      // initializer providers.
      this.transportRuntimeProvider =
          DoubleCheck.provider(
              TransportRuntime_Factory.create(
                  TimeModule_EventClockFactory.create(),
                  TimeModule_UptimeClockFactory.create(),
                  defaultSchedulerProvider,
                  uploaderProvider,
                  workInitializerProvider));
    }
  }
}
