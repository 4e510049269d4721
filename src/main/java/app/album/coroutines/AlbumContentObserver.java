package app.album.coroutines;

import android.database.ContentObserver;
import android.os.Handler;

import i.m_2;
import i.s.b.l_2;

public final class AlbumContentObserver extends ContentObserver {
    public final l_2<Boolean, m_2> callback;

    /**
     * The cast only drops the wildcard, because the callback is only ever given a Boolean.
     */
    @SuppressWarnings("unchecked")
    public AlbumContentObserver(l_2<? super Boolean, m_2> callback, Handler handler) {
        super(handler);
        this.callback = (l_2<Boolean, m_2>) callback;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean z) {
        this.callback.a(Boolean.valueOf(z));
    }
}
