/*
 * Member-less type; TimerSummaryContextListener casts the generated component to it.
 */
package com.evnelio.app.view;

public interface FLPTimerSummaryComponent {
}
