/*
 * Bundles target usernames with an integer time, a message and block type.
 */
package com.evnelio.app.network;

import java.util.List;

class SendChallengeParam {
    public List<String> Usernames;
    public int Time;
    public String Message;
    public String BlockType;
}
