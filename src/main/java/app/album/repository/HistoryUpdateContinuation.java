/*
 * Carries the saved and flagged states from an old list of InsectModel entries onto a newly loaded
 * list, matching entries by integer id, as a two-argument suspend lambda. create wraps a new
 * instance around the same two lists for each run. invokeSuspend and invoke both walk oldList and
 * write into the matching new entry in place, then return Unit. Entries found only in the new list
 * keep their own states.
 */
package app.album.repository;

import app.insect.model.InsectModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.List;

/** Copies the saved and flagged state of each old entry onto the new entry with the same id. */
@DebugMetadata(c = "com.selderen.identifier.bird.data.repository.HistoryRepository$updateData$2",
    f = "HistoryRepository.kt",
    l = {},
    m = "invokeSuspend")
public final class HistoryUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  // Null is allowed and leaves every entry as it is; oldList is iterated without a check and must
  // be non-null.
  public final List<InsectModel> newList;
  public final List<InsectModel> oldList;

  public HistoryUpdateContinuation(
      List<InsectModel> oldList,
      List<InsectModel> newList,
      Continuation<? super HistoryUpdateContinuation> continuation) {
    super(2, (Continuation) continuation);
    this.oldList = oldList;
    this.newList = newList;
  }

  /**
   * @param value The result of the previous call, if any.
   */
  @Override
  public final Object invokeSuspend(Object value) {
    // Rethrows the error if the resumed value is a failed Result; otherwise the value is not used.
    kotlin.ResultKt.throwOnFailure(value);

    for (InsectModel old : oldList) {
      InsectModel found = null;

      if (newList != null) {
        Iterator<InsectModel> it = newList.iterator();
        do {
          if (!it.hasNext()) break;
          InsectModel next = it.next();
          // Ids are compared as primitives, and with duplicate ids in newList only the first match
          // is updated. Example: an old id 5 that is saved, against new ids [5, 5], changes just
          // the first entry.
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

    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new HistoryUpdateContinuation(oldList, newList, (Continuation) continuation);
  }

  @Override
  public Object invoke(Object scope, Object completion) {
    final Continuation continuation = (Continuation) completion;
    if (continuation != null) {
      continuation.getContext();
    }
    // Repeats the same id matching as invokeSuspend inline, so a change to one must be made in the other.
    kotlin.ResultKt.throwOnFailure(Unit.INSTANCE);

    for (InsectModel old : oldList) {
      if (newList == null) {
        continue;
      }
      InsectModel newEntry = null;
      Iterator<InsectModel> it = newList.iterator();
      while (it.hasNext()) {
        InsectModel next = it.next();
        if (next.id == old.id) {
          newEntry = next;
          break;
        }
      }
      if (newEntry != null) {
        newEntry.saved = old.saved;
        newEntry.flagged = old.flagged;
      }
    }

    return Unit.INSTANCE;
  }
}
