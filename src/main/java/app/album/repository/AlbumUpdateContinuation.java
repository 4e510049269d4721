package app.album.repository;

import app.insect.model.Bucket;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;
import java.util.List;

/** Copies the selection state of each old bucket onto the new bucket with the same name. */
@DebugMetadata(c = "com.selderen.identifier.bird.data.repository.AlbumRepository$updateData$2",
    f = "AlbumRepository.kt",
    l = {},
    m = "invokeSuspend")
public final class AlbumUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  public final List<Bucket> _newList;
  public final List<Bucket> _oldList;

  public AlbumUpdateContinuation(
      List<Bucket> oldList, List<Bucket> newList, Continuation<? super AlbumUpdateContinuation> continuation) {
    super(2, (Continuation) continuation);
    this._oldList = oldList;
    this._newList = newList;
  }

  /**
   * @param value The result of the previous call, if any.
   */
  @Override
  public final Object invokeSuspend(Object value) {
    // The new list's buckets are changed in place; the call itself produces no new data.
    kotlin.ResultKt.throwOnFailure(value);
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
          if (Intrinsics.areEqual(next.name, old.name)) {
            found = next;
            break;
          }
        } while (true);
      }

      if (found != null) found.selected = old.selected;
    }

    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    // Builds a fresh instance over the same two lists, so the lists are shared, not copied.
    return (Continuation<Unit>) (Continuation) new AlbumUpdateContinuation(_oldList, _newList, (Continuation) continuation);
  }

  @Override
  public Object invoke(Object object, Object object1) {
    final CoroutineScope scope = (CoroutineScope) object;
    final Continuation continuation = (Continuation) object1;
    Iterable<Bucket> iterable = _oldList;
    Iterable<Bucket> iterable2 = _newList;
    if (continuation != null) {
      continuation.getContext();
    }
    // Same matching as r(), run directly without a new instance.
    kotlin.ResultKt.throwOnFailure(Unit.INSTANCE);

    for (Bucket old : iterable) {
      if (iterable2 == null) {
        continue;
      }
      Bucket newBucket = null;
      Iterator<Bucket> it = iterable2.iterator();
      while (it.hasNext()) {
        Bucket next = it.next();
        if (Intrinsics.areEqual(next.name, old.name)) {
          newBucket = next;
          break;
        }
      }
      if (newBucket != null) {
        newBucket.selected = old.selected;
      }
    }

    return Unit.INSTANCE;
  }
}
