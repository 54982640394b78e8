/*
 * Empty marker type; HiltFragment casts its generated component to it.
 */
package com.evnelio.app.view.ui.dialogs;

public interface FragmentComponent {
}
