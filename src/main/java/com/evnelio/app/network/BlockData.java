/*
 * Holds a block's start and end time, both as strings.
 */
package com.evnelio.app.network;

public class BlockData {
    public String endTime;
    public String startTime;
}
