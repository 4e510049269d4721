package app.injection;

import e.a.b.GeneratedComponent;

/**
 * Groups the interfaces of the retained component so that one object serves them all.
 */
public abstract class ActivityRetainedComponentBase implements e.a.a.b.a_2,
        e.a.a.c.c.a_2.a_3,
        e.a.a.c.c.c_2.c_3,
        GeneratedComponent {

}
