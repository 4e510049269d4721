/*
 * Forwards Android content-change notifications to a Kotlin function: each onChange hands its
 * boxed selfChange flag to the callback.
 */
package app.album.coroutines;

import android.database.ContentObserver;
import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlbumContentObserver extends ContentObserver {
    public final Function1<Boolean, Unit> callback;

    @SuppressWarnings("unchecked")
    public AlbumContentObserver(Function1<? super Boolean, Unit> callback, Handler handler) {
        super(handler);
        // The unchecked cast holds for the calls made here, because a function that accepts any
        // supertype of Boolean also accepts a Boolean.
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange) {
        this.callback.invoke(Boolean.valueOf(selfChange));
    }
}
