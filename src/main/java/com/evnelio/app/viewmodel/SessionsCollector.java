/*
 * Merges each emitted remote session list with the stored records captured at construction, by
 * calling FLPMainViewModel.syncStoredRecords.
 */
package com.evnelio.app.viewmodel;

import java.util.List;

import kotlin.coroutines.Continuation;

import sessionmodel.SessionRecord;

final class SessionsCollector<T> implements kotlinx.coroutines.flow.FlowCollector {

   public final FLPMainViewModel viewModel;
   public final List records;

   public SessionsCollector(FLPMainViewModel viewModel, List<SessionRecord> records) {
      this.viewModel = viewModel;
      this.records = records;
   }

   @Override
   public final Object emit(Object obj, Continuation completion) {
      List remote = (List) obj;
      Object result = this.viewModel.syncStoredRecords(this.records, remote, completion);
      // A suspended call returns COROUTINE_SUSPENDED to the caller; a finished one yields Unit,
      // whatever syncStoredRecords returned.
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
   }
}
