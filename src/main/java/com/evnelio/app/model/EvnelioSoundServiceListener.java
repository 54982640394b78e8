/*
 * Callback set for reporting a download start and playback start, pause, end and failure.
 */
package com.evnelio.app.model;

public interface EvnelioSoundServiceListener {
    void startedDownloading();
    void playbackStarted();
    void playbackPaused();
    void playbackEnded();
    void playbackFailed();
}
