package com.evnelio.app.viewmodel;

import callbacks.ItemCallback;

/**
 * Base for clickable list rows; subclasses may override the attach and detach hooks.
 */
public abstract class ActionViewModel extends androidx.databinding.a_2 implements ListItem {
   public ItemCallback onClick;
   public ItemCallback onLongClick;
   public int id;

   public ActionViewModel(int id, int flags, int extra) {
      this.id = id;
   }

   @Override
   public int getViewType() {
      // Subclasses that need another view type override this.
      return 0;
   }

   public int getId() {
      return this.id;
   }

   public void onAttach(int position) {
   }

   public void onDetach(int position) {
   }

   public void setId(int value) {
      this.id = value;
   }
}
