/*
 * Empty marker type that BaseHiltFragment casts the fragment component to.
 */
package com.evnelio.app.view.ui.stats;

public interface StatsFragmentComponent {}
