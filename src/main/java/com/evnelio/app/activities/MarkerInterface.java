package com.evnelio.app.activities;

/**
 * A screen that ties the signed-in user to the purchase service (RevenueCat) once the server has
 * told it the user's id.
 */
public interface MarkerInterface {
    void identifyUser(String userId);
}
