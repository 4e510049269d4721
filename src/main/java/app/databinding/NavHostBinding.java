/*
 * Base binding for a layout whose only child is a fragment container. NavHostBindingImpl passes
 * that container to this constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NavHostBinding extends ViewDataBinding {

    public NavHostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.fragment.app.FragmentContainerView navHostFragment
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
