/*
 * Exposes three fixed PomodoroConfig presets through the single INSTANCE, and each getter returns
 * the same static object on every call.
 */
package com.evnelio.app.model.pomodoro;

public final class PomodoroPresets {
  public static final PomodoroPresets INSTANCE = new PomodoroPresets();
  /**
   * Beginner passes 2 as its fourth argument where the other two presets pass 4.
   */
  private static final PomodoroConfig beginner = new PomodoroConfig(1200, 300, 600, 2, "Beginner");
  private static final PomodoroConfig standard = new PomodoroConfig(2400, 600, 1800, 4, "Standard");
  private static final PomodoroConfig advanced = new PomodoroConfig(3600, 1200, 2400, 4, "Advanced");

  private PomodoroPresets() {}

  public final PomodoroConfig getAdvanced() {
    return advanced;
  }

  public final PomodoroConfig getBeginner() {
    return beginner;
  }

  public final PomodoroConfig getStandard() {
    return standard;
  }
}
