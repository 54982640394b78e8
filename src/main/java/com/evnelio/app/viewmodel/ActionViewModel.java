/*
 * Abstract base for list rows that carry click and long-click callbacks, an integer id and reorder
 * state. The reorder state is a position plus up and down arrow visibilities, which callers set
 * and bindings read back through the getters. Every row reports view type 0, and each concrete
 * subclass must still supply getLayoutId from ListItem.
 */
package com.evnelio.app.viewmodel;

public abstract class ActionViewModel extends androidx.databinding.BaseObservable implements ListItem {
   public kotlin.jvm.functions.Function0<kotlin.Unit> onClick;
   public kotlin.jvm.functions.Function0<kotlin.Unit> onLongClick;
   public int id;
   // Reorder arrows: handlers receive this row; visibilities are View constants.
   public kotlin.jvm.functions.Function1<ActionViewModel, kotlin.Unit> moveUpHandler;
   public kotlin.jvm.functions.Function1<ActionViewModel, kotlin.Unit> moveDownHandler;
   /**
    * position, upVisibility and downVisibility start at 0 and change only through their setters.
    */
   private int position;
   private int upVisibility;
   private int downVisibility;

   /**
    * Only id is stored from the constructor arguments.
    */
   public ActionViewModel(int id, int flags, int extra) {
      this.id = id;
   }

   @Override
   public int getViewType() {
      return 0;
   }

   public int getId() {
      return this.id;
   }

   /**
    * Does nothing here; subclasses can override both hooks, which receive the row's position.
    */
   public void onAttach(int position) {
   }

   public void onDetach(int position) {
   }

   public void setId(int value) {
      this.id = value;
   }

   public int getPosition() {
      return this.position;
   }

   public void setPosition(int value) {
      this.position = value;
   }

   public int getUpVisibility() {
      return this.upVisibility;
   }

   public void setUpVisibility(int value) {
      this.upVisibility = value;
   }

   public int getDownVisibility() {
      return this.downVisibility;
   }

   public void setDownVisibility(int value) {
      this.downVisibility = value;
   }
}
