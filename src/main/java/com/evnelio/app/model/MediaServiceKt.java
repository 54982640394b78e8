package com.evnelio.app.model;

public final class MediaServiceKt {
    /**
     * Lock tag string; private, so only this class can read it.
     */
    private static final String wifiLockName = "mediaLock";
}
