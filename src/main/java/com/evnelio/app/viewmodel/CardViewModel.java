/*
 * List row with one assignable action callback; its layout and view type 116 are fixed in the
 * constructor and exposed through ListItem.
 */
package com.evnelio.app.viewmodel;

public final class CardViewModel extends androidx.databinding.BaseObservable implements ListItem {
   public final int layoutId;
   public kotlin.jvm.functions.Function0<kotlin.Unit> action;
   public final int viewType;

   public CardViewModel() {
      this.layoutId = 2131493095;
      this.viewType = 116;
   }

   @Override
   public final int getViewType() {
      return this.viewType;
   }

   @Override
   public final int getLayoutId() {
      return this.layoutId;
   }
}
