package com.evnelio.app.view;

/**
 * Hilt injection base of {@link FLPCreateGroupActivity}: the same as {@link HiltAppCompatActivity}.
 */
public abstract class HiltCreateGroupActivity extends HiltAppCompatActivity {
}
