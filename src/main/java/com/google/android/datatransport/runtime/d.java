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
abstract class d {

  /**
   * Returns a fresh builder. A context must be supplied before build.
   */
  public static k_2.a a() {
    return new b_2();
  }

  private static final class b_2 implements k_2.a {
    private Context a;

    @Override
    public b_2 a(Context context) {
      // A null context fails here rather than later at build.
      this.a = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public k_2 build() {
      // Throws if a(Context) was never called.
      Preconditions.checkBuilderRequirement(a, Context.class);
      return new c(a);
    }
  }

  private static final class c extends k_2 {
    private final c a = this;

    private Provider b;

    private Provider c;

    private Provider d;

    private Provider e;

    private Provider f;

    private Provider g;

    private Provider h;

    private Provider i;

    private Provider j;

    private Provider k;

    private Provider l;

    private Provider m;

    private Provider n;

    private c(Context contextParam) {

      c(contextParam);
    }

    /**
     * Returns the same store instance on every call, the one close() releases.
     */
    @Override
    EventStore a() {
      return (EventStore) h.get();
    }

    @Override
    TransportRuntime b() {
      return (TransportRuntime) n.get();
    }

    /**
     * Providers are assigned in dependency order. Each factory receives the field's current value,
     * so moving an assignment below its first use would pass null.
     */
    @SuppressWarnings("unchecked")
    private void c(Context contextParam) {
      // DoubleCheck marks the shared providers: b, e, g, h and n each give one instance per
      // component, while d, f, i, j, k, l and m create a new object on every get.
      this.b = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());

      this.c = InstanceFactory.create(contextParam);

      this.d =
          CreationContextFactory_Factory.create(
              c,
              TimeModule_EventClockFactory.create(),
              TimeModule_UptimeClockFactory.create());

      this.e =
          DoubleCheck.provider(
              MetadataBackendRegistry_Factory.create(c, d));

      this.f =
          SchemaManager_Factory.create(
              c,
              EventStoreModule_DbNameFactory.create(),
              EventStoreModule_SchemaVersionFactory.create());

      this.g =
          DoubleCheck.provider(EventStoreModule_PackageNameFactory.create(c));

      // One event store, reached through h, fills every store-typed parameter below. That is why h
      // appears several times in a single factory call.
      this.h =
          DoubleCheck.provider(
              SQLiteEventStore_Factory.create(
                  TimeModule_EventClockFactory.create(),
                  TimeModule_UptimeClockFactory.create(),
                  EventStoreModule_StoreConfigFactory.create(),
                  f,
                  g));

      this.i = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());

      this.j =
          SchedulingModule_WorkSchedulerFactory.create(
              c,
              h,
              i,
              TimeModule_UptimeClockFactory.create());

      this.k =
          DefaultScheduler_Factory.create(
              b,
              e,
              j,
              h,
              h);

      this.l =
          Uploader_Factory.create(
              c,
              e,
              h,
              j,
              b,
              h,
              TimeModule_EventClockFactory.create(),
              TimeModule_UptimeClockFactory.create(),
              h);

      this.m =
          WorkInitializer_Factory.create(
              b, h, j, h);

      // The runtime is a single instance per component, built from the scheduler, uploader and
      // initializer providers.
      this.n =
          DoubleCheck.provider(
              TransportRuntime_Factory.create(
                  TimeModule_EventClockFactory.create(),
                  TimeModule_UptimeClockFactory.create(),
                  k,
                  l,
                  m));
    }
  }
}
