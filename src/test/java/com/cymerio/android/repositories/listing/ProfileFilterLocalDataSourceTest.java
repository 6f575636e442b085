/*
 * Checks that a map returned by getAllAvailableFilters is not altered by a later
 * setAllAvailableFilters. Each suspend call is made from Java through BuildersKt.runBlocking,
 * passing the continuation c that the lambda receives.
 */
package com.cymerio.android.repositories.listing;

import static org.junit.Assert.assertEquals;

import com.cymerio.android.repositories.listing.data.filters.PLFilter;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Filters already handed to a caller stay as they were when new filters are stored. */
public class ProfileFilterLocalDataSourceTest {

    @Test
    public void storingNewFiltersLeavesReturnedOnesAlone() throws Exception {
        ProfileFilterDefaultLocalDataSource source = new ProfileFilterDefaultLocalDataSource();
        List<PLFilter> none = Collections.emptyList();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> source.setAllAvailableFilters(Collections.singletonMap(1L, none), c));
        // The explicit type argument gives runBlocking's generic result the map type of held.
        Map<Long, ? extends List<PLFilter>> held = BuildersKt.<Map<Long, ? extends List<PLFilter>>>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> source.getAllAvailableFilters(c));

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> source.setAllAvailableFilters(Collections.singletonMap(2L, none), c));

        // held must still hold only key 1; a map that followed the store would show key 2 here.
        assertEquals(Collections.singletonMap(1L, none), held);
    }
}
