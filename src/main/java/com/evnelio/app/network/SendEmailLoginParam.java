/*
 * Holds an epoch time as a long, plus email, ID and OS strings.
 */
package com.evnelio.app.network;

class SendEmailLoginParam {
    public long EpochTime;
    public String Email;
    public String ID;
    public String OS;
}
