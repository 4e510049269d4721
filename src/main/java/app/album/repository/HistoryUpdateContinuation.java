package app.album.repository;

import app.insect.model.InsectModel;

import i.m_2;
import i.q.d_2;
import i.q.j.a.e_2;
import i.q.j.a.h_2;
import i.s.b.p;

import j.a.d0;

import java.util.Iterator;
import java.util.List;

/** Copies the saved and flagged state of each old entry onto the new entry with the same id. */
@e_2(c = "com.selderen.identifier.bird.data.repository.HistoryRepository$updateData$2",
    f = "HistoryRepository.kt",
    l = {},
    m = "invokeSuspend")
public final class HistoryUpdateContinuation extends h_2 implements p<d0, d_2<? super m_2>, Object> {
  public final List<InsectModel> newList;
  public final List<InsectModel> oldList;

  public HistoryUpdateContinuation(
      List<InsectModel> oldList,
      List<InsectModel> newList,
      d_2<? super HistoryUpdateContinuation> continuation) {
    super(2, (d_2) continuation);
    this.oldList = oldList;
    this.newList = newList;
  }

  /**
   * @param value The result of the previous call, if any.
   */
  @Override
  public final Object r(Object value) {
    d.i.a.a.h_2.r0(value);
    Iterable<InsectModel> iterable = oldList;
    Iterable<InsectModel> iterable2 = newList;

    // A null old list throws here. A null new list leaves every entry unchanged. Each old entry
    // scans the whole new list.
    for (InsectModel old : iterable) {
      InsectModel found = null;

      if (iterable2 != null) {
        Iterator<?> it = iterable2.iterator();
        do {
          if (!it.hasNext()) break;
          InsectModel next = (InsectModel) it.next();
          // Ids are compared with ==. Only the first new entry with that id is updated, and old
          // entries with no match are dropped.
          if (next.id == old.id) {
            found = next;
            break;
          }
        } while (true);
      }

      if (found != null) {
        found.saved = old.saved;
        found.flagged = old.flagged;
      }
    }

    return m_2.a;
  }

  @Override
  public final d_2<m_2> m(Object value, d_2<?> continuation) {
    // The new instance shares both lists with this one rather than copying them.
    return (d_2<m_2>) (d_2) new HistoryUpdateContinuation(oldList, newList, (d_2) continuation);
  }

  @Override
  public Object k(Object object, Object object1) {
    final d0 scope = (d0) object;
    final d_2 continuation = (d_2) object1;
    Iterable<InsectModel> iterable = oldList;
    Iterable<InsectModel> iterable2 = newList;
    if (continuation != null) {
      continuation.getContext();
    }
    // Repeats the same id matching as r() inline, so a change to one must be made in the other.
    d.i.a.a.h_2.r0(m_2.a);

    for (InsectModel old : iterable) {
      if (iterable2 == null) {
        continue;
      }
      InsectModel newBucket = null;
      Iterator<InsectModel> it = iterable2.iterator();
      while (it.hasNext()) {
        InsectModel next = it.next();
        if (next.id == old.id) {
          newBucket = next;
          break;
        }
      }
      if (newBucket != null) {
        newBucket.saved = old.saved;
        newBucket.flagged = old.flagged;
      }
    }

    return m_2.a;
  }
}
