/*
 * List row with a final enabled flag and an assignable action callback; its layout and view type
 * 130 are fixed in the constructor.
 */
package com.evnelio.app.viewmodel;

public final class AddMissedTimeItem extends androidx.databinding.BaseObservable implements ListItem {
   public final boolean enabled;
   public final int layoutId;
   public kotlin.jvm.functions.Function0<kotlin.Unit> action;
   public final int viewType;

   public AddMissedTimeItem(boolean enabled) {
      this.enabled = enabled;
      // Both values are set per instance, so every instance reports the same layout and view type.
      this.layoutId = 2131493094;
      this.viewType = 130;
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
