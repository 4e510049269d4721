package app.injection;

import e.a.b.GeneratedComponent;

/**
 * Base for the component created per SavedStateHandle, which supplies the view model providers.
 */
public abstract class ViewModelComponentBase implements e.a.a.c.b.d_2.b_2, GeneratedComponent {
}
