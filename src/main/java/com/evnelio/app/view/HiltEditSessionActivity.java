package com.evnelio.app.view;

/**
 * Hilt injection base of {@link FLPEditSessionActivity}: the same as {@link HiltAppCompatActivity}.
 */
public abstract class HiltEditSessionActivity extends HiltAppCompatActivity {
}
