/*
 * Empty interface that FLPFeedNotificationsContextListener casts the activity's component to.
 */
package com.evnelio.app.view.ui.activityfeed;

public interface FLPFeedNotificationsActivityComponent {
}
