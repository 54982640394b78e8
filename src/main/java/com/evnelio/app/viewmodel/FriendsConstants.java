/*
 * Holds no members, and the private constructor keeps it from being instantiated.
 */
package com.evnelio.app.viewmodel;

public final class FriendsConstants {
    private FriendsConstants() {
    }
}
