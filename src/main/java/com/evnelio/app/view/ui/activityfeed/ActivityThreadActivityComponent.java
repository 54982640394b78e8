/*
 * Empty interface that ActivityThreadContextListener casts the activity's component to.
 */
package com.evnelio.app.view.ui.activityfeed;

public interface ActivityThreadActivityComponent {
}
