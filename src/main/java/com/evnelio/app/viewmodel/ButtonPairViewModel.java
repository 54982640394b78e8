/*
 * List row holding a primary and a secondary callback, both null until assigned, with its layout
 * and view type 127 fixed in the constructor.
 */
package com.evnelio.app.viewmodel;

public final class ButtonPairViewModel extends androidx.databinding.BaseObservable implements ListItem {
   public final int layoutId;
   public kotlin.jvm.functions.Function0<kotlin.Unit> primaryAction;
   public kotlin.jvm.functions.Function0<kotlin.Unit> secondaryAction;
   public final int viewType;

   public ButtonPairViewModel() {
      this.layoutId = 2131493101;
      this.viewType = 127;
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
