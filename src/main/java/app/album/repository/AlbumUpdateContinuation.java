package app.album.repository;

import app.insect.model.Bucket;

import i.m_2;
import i.q.d_2;
import i.q.j.a.e_2;
import i.q.j.a.h_2;
import i.s.b.p;
import i.s.c.j_2;

import j.a.d0;

import java.util.Iterator;
import java.util.List;

/** Copies the selection state of each old bucket onto the new bucket with the same name. */
@e_2(c = "com.selderen.identifier.bird.data.repository.AlbumRepository$updateData$2",
    f = "AlbumRepository.kt",
    l = {},
    m = "invokeSuspend")
public final class AlbumUpdateContinuation extends h_2 implements p<d0, d_2<? super m_2>, Object> {
  public final List<Bucket> _newList;
  public final List<Bucket> _oldList;

  public AlbumUpdateContinuation(
      List<Bucket> oldList, List<Bucket> newList, d_2<? super AlbumUpdateContinuation> continuation) {
    super(2, (d_2) continuation);
    this._oldList = oldList;
    this._newList = newList;
  }

  /**
   * @param value The result of the previous call, if any.
   */
  @Override
  public final Object r(Object value) {
    // The new list's buckets are changed in place; the call itself produces no new data.
    d.i.a.a.h_2.r0(value);
    Iterable<Bucket> iterable = _oldList;
    Iterable<Bucket> iterable2 = _newList;

    // A null old list throws here. A null new list leaves everything unchanged. Matching is
    // quadratic in the list sizes.
    for (Bucket old : iterable) {
      Bucket found = null;

      if (iterable2 != null) {
        Iterator<?> it = iterable2.iterator();
        do {
          if (!it.hasNext()) break;
          Bucket next = (Bucket) it.next();
          // Only the first new bucket with a matching name receives the state. Old buckets with no
          // match are ignored.
          if (j_2.a(next.name, old.name)) {
            found = next;
            break;
          }
        } while (true);
      }

      if (found != null) found.selected = old.selected;
    }

    return m_2.a;
  }

  @Override
  public final d_2<m_2> m(Object value, d_2<?> continuation) {
    // Builds a fresh instance over the same two lists, so the lists are shared, not copied.
    return (d_2<m_2>) (d_2) new AlbumUpdateContinuation(_oldList, _newList, (d_2) continuation);
  }

  @Override
  public Object k(Object object, Object object1) {
    final d0 scope = (d0) object;
    final d_2 continuation = (d_2) object1;
    Iterable<Bucket> iterable = _oldList;
    Iterable<Bucket> iterable2 = _newList;
    if (continuation != null) {
      continuation.getContext();
    }
    // Same matching as r(), run directly without a new instance.
    d.i.a.a.h_2.r0(m_2.a);

    for (Bucket old : iterable) {
      if (iterable2 == null) {
        continue;
      }
      Bucket newBucket = null;
      Iterator<Bucket> it = iterable2.iterator();
      while (it.hasNext()) {
        Bucket next = it.next();
        if (j_2.a(next.name, old.name)) {
          newBucket = next;
          break;
        }
      }
      if (newBucket != null) {
        newBucket.selected = old.selected;
      }
    }

    return m_2.a;
  }
}
