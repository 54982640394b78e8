/*
 * Empty marker type; HiltBottomSheetDialog casts its generated component to it.
 */
package com.evnelio.app.view.ui.dialogs;

public interface BottomSheetEntryPoint {
}
