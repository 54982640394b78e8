package com.evnelio.app.view;

/**
 * Hilt injection base of {@link FLPBlockedUsersActivity}: the same as {@link HiltAppCompatActivity}.
 */
public abstract class HiltBlockedUsersActivity extends HiltAppCompatActivity {
}
