/*
 * Contract for list rows: each supplies a layout and a view type.
 */
package com.evnelio.app.viewmodel;

public interface ListItem {
   int getLayoutId();

   int getViewType();

   final class Companion {
   }
}
