/*
 * Returns the owner's viewModelStore, calling ownerProducer again on every invoke, so the lookup
 * happens only when called.
 */
package com.selderen.identifier.bird.ui.edit

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
