/*
 * Holds a start and end Date, which stay null until set.
 */
package com.evnelio.app.network;

import java.util.Date;

class SendFlipOffRecordsParam {
    public Date start;
    public Date end;
}
