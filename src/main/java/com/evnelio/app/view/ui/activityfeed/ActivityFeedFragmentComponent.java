/*
 * Empty interface that HiltActivityFeedFragment casts its component to while attaching.
 */
package com.evnelio.app.view.ui.activityfeed;

public interface ActivityFeedFragmentComponent {
}
