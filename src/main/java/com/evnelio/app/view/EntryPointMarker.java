/*
 * Member-less type; HiltFragmentBase casts its generated component to it on first attach.
 */
package com.evnelio.app.view;

public interface EntryPointMarker {
}
