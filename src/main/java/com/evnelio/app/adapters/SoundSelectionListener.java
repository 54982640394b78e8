package com.evnelio.app.adapters;

import com.evnelio.app.backend.SoundTrack;

/**
 * Told which sound the user picked in a SoundAdapter list.
 */
public interface SoundSelectionListener {
    void onSoundSelected(SoundTrack track);
}
