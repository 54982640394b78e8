/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package com.evnelio.app;

public final class ReservedHolderM {
}
