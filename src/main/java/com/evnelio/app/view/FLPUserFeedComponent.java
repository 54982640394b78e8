/*
 * Member-less type; UserFeedContextListener casts the generated component to it.
 */
package com.evnelio.app.view;

public interface FLPUserFeedComponent {
}
