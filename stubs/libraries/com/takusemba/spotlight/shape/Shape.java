package com.takusemba.spotlight.shape;

/** Stand-in for Spotlight 1.x: the outline of the lit area. */
public interface Shape {
    int getHeight();

    int getWidth();
}
