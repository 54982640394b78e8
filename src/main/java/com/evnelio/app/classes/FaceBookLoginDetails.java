/*
 * Holds Facebook login profile fields as public strings, with no behaviour.
 */
package com.evnelio.app.classes;

public class FaceBookLoginDetails {

    public String id;
    public String name;
    public String email;
    public String locale;
    public String link;
    public String gender;
}
