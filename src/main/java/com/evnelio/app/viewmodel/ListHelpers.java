/*
 * Holds no members; the private constructor blocks outside instantiation.
 */
package com.evnelio.app.viewmodel;

public final class ListHelpers {
   private ListHelpers() {
   }
}
