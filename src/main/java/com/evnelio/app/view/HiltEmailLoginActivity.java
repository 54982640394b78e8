package com.evnelio.app.view;

/**
 * Hilt injection base of {@link FLPEmailLoginActivity}: the same as {@link HiltAppCompatActivity}.
 */
public abstract class HiltEmailLoginActivity extends HiltAppCompatActivity {
}
