/*
 * Holds an int image value and a color string, both set once by the constructor.
 */
package com.evnelio.app.classes;

public class ProfilePicture {
    public int image;
    public String color;

    public ProfilePicture(int image, String color){
        this.image = image;
        this.color = color;
    }
}
