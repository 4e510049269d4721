/*
 * Carries the selected flag from an old list of buckets onto a newly loaded list, matching buckets
 * by name, as a two-argument suspend lambda. The caller builds it with both lists, and create
 * makes a fresh instance holding the same two lists for each start. invokeSuspend or invoke then
 * does the matching. Buckets in newList are changed in place and Unit is returned, so callers read
 * the result from newList itself.
 */
package app.album.repository;

import app.insect.model.Bucket;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

/** Copies the selection state of each old bucket onto the new bucket with the same name. */
@DebugMetadata(c = "com.selderen.identifier.bird.data.repository.AlbumRepository$updateData$2",
    f = "AlbumRepository.kt",
    l = {},
    m = "invokeSuspend")
public final class AlbumUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  // May be null, in which case no bucket changes; oldList must not be null because both methods
  // iterate it without a check.
  public final List<Bucket> newList;
  public final List<Bucket> oldList;

  public AlbumUpdateContinuation(
      List<Bucket> oldList, List<Bucket> newList, Continuation<? super AlbumUpdateContinuation> continuation) {
    super(2, (Continuation) continuation);
    this.oldList = oldList;
    this.newList = newList;
  }

  /**
   * @param value The result of the previous call, if any.
   */
  @Override
  public final Object invokeSuspend(Object value) {
    kotlin.ResultKt.throwOnFailure(value);

    // Each old bucket does a linear search, so the cost is old size times new size, and only the
    // first new bucket with that name is updated. Example: old [A selected, B] and new [B, A, C]
    // leaves A selected, B as it was in old, and C untouched.
    for (Bucket old : oldList) {
      Bucket found = null;

      if (newList != null) {
        Iterator<Bucket> it = newList.iterator();
        do {
          if (!it.hasNext()) break;
          Bucket next = it.next();
          // areEqual is null-safe, so two buckets whose names are both null also match.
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
    return (Continuation<Unit>) (Continuation) new AlbumUpdateContinuation(oldList, newList, (Continuation) continuation);
  }

  @Override
  public Object invoke(Object scope, Object completion) {
    final Continuation continuation = (Continuation) completion;
    if (continuation != null) {
      continuation.getContext();
    }
    // Same matching as invokeSuspend, run directly without a new instance.
    kotlin.ResultKt.throwOnFailure(Unit.INSTANCE);

    for (Bucket old : oldList) {
      if (newList == null) {
        continue;
      }
      Bucket newBucket = null;
      Iterator<Bucket> it = newList.iterator();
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
