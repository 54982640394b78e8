package com.evnelio.app.backend;

/**
 * A tag that a focus session is filed under.
 */
public class Category {
    public String name;

    public Category(String name) {
        this.name = name;
    }
}
