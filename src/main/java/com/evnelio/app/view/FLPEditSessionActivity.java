/*
 * Declares nothing of its own; all behaviour comes from HiltEditSessionActivity.
 */
package com.evnelio.app.view;

public final class FLPEditSessionActivity extends HiltEditSessionActivity {
}
