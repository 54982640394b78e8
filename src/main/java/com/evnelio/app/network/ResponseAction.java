package com.evnelio.app.network;

/**
 * The older screens' name for a ServerCallback.
 */
public abstract class ResponseAction extends ServerCallback {
}
