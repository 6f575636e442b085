/*
 * Copies the local tag items into the caller's shared ref, where the caller reads them after load
 * returns.
 */
package com.cymerio.android.repositories.home

import com.cymerio.android.repositories.home.data.tags.TagItem
import kotlin.jvm.internal.Ref

internal class TagItemsLoader(
    private val resultRef: Ref.ObjectRef<List<TagItem>>,
    private val repository: HomeDefaultRepository,
) {
    suspend fun load() {
        this.resultRef.element = repository.homeLocalDataSource.getTagItems()
    }
}
