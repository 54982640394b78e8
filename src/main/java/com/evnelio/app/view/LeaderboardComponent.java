/*
 * An empty interface that LeaderboardContextListener casts the activity's component to.
 */
package com.evnelio.app.view;

public interface LeaderboardComponent {

}
