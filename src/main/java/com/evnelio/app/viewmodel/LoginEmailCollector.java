package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import kotlin.coroutines.Continuation;

/**
 * Publishes the email-login network result to FLPEmailLoginViewModel and relabels the submit
 * button after the first result.
 */
final class LoginEmailCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
   public final FLPEmailLoginViewModel viewModel;

   public LoginEmailCollector(FLPEmailLoginViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object emit(Object obj, Continuation completion) {
      NetworkResult result = (NetworkResult) obj;
      // The result is published and the email-sent event raised, whether success or failure.
      this.viewModel.getEmailResult().setValue(result);
      this.viewModel.setEmailSent(true);
      // isPendingLogin guards the relabel: the first result switches the label to Retry and sets
      // the flag, so later results leave the label alone.
      if (!this.viewModel.isPendingLogin) {
         this.viewModel.getSubmitLabel().setValue("Retry");
         this.viewModel.isPendingLogin = true;
      }

      return kotlin.Unit.INSTANCE;
   }
}
