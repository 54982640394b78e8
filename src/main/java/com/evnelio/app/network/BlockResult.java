/*
 * Pairs a boolean success flag with an error message string.
 */
package com.evnelio.app.network;

public class BlockResult {
    public boolean success;
    public String error;
}
