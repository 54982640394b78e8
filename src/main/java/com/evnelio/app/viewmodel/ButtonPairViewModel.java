package com.evnelio.app.viewmodel;

import callbacks.Callback;

/**
 * Row with two actions and fixed layout and view type.
 */
public final class ButtonPairViewModel extends androidx.databinding.a_2 implements ListItem {
   public final int layoutId;
   public Callback primaryAction;
   public Callback secondaryAction;
   public final int viewType;

   public ButtonPairViewModel() {
      this.layoutId = 2131493101;
      // Differs from view types 116 and 130 used by other rows here.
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
