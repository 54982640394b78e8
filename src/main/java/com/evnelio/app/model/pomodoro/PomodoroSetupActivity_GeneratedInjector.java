/*
 * Declares the injection hook that Hilt_PomodoroSetupActivity's inject() casts its component to.
 */
package com.evnelio.app.model.pomodoro;

public interface PomodoroSetupActivity_GeneratedInjector {
  void injectPomodoroSetupActivity(PomodoroSetupActivity pomodoroSetupActivity);
}
