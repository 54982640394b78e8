/*
 * Groups the OS, username, name, login type and token for a user.
 */
package com.evnelio.app.network;

class PostUserParam {
    public String OS;
    public String Username;
    public String Name;
    public String LoginType;
    public String Token;
}
