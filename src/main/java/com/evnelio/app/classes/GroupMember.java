/*
 * Plain data holder pairing a name and username with checked, connected and blocked flags, all of
 * which the single constructor overwrites.
 */
package com.evnelio.app.classes;

public class GroupMember {
    public String name, username;
    public boolean checked = false, connected = false, blocked = false;

    public GroupMember(String name, String username, boolean checked, boolean connected, boolean blocked) {
        this.name = name;
        this.username = username;
        this.checked = checked;
        this.connected = connected;
        this.blocked = blocked;
    }
}
