/*
 * An empty interface that GroupContextListener casts the activity's component to.
 */
package com.evnelio.app.view;

public interface CalendarComponent {
}
