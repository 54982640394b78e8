/*
 * Empty interface that HiltCommunityFragment casts its component to while attaching.
 */
package com.evnelio.app.view.ui.community;

public interface CommunityFragmentComponent {
}
