package com.takusemba.spotlight.shape;

/** Stand-in for Spotlight 1.x: a round lit area. */
public class Circle implements Shape {
    private final float radius;

    public Circle(float radius) {
        this.radius = radius;
    }

    @Override
    public int getHeight() {
        return (int) (radius * 2);
    }

    @Override
    public int getWidth() {
        return (int) (radius * 2);
    }
}
