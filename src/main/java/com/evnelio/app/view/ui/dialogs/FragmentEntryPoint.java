/*
 * Empty marker type; HiltFragmentAlt casts its generated component to it.
 */
package com.evnelio.app.view.ui.dialogs;

public interface FragmentEntryPoint {
}
