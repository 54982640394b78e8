package com.evnelio.app.view;

/**
 * Hilt injection base of {@link FLPDeleteSurveyActivity}: the same as {@link HiltAppCompatActivity}.
 */
public abstract class HiltDeleteSurveyActivity extends HiltAppCompatActivity {
}
