/*
 * Function object that always returns the fragment it wraps, used here as the ViewModelStoreOwner.
 */
package com.selderen.identifier.bird.ui.edit

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
