package com.evnelio.app.view;

/**
 * Hilt injection base of {@link FLPEditAccountActivity}: the same as {@link HiltAppCompatActivity}.
 */
public abstract class HiltEditAccountActivity extends HiltAppCompatActivity {
}
