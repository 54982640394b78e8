package com.evnelio.app.view;

/**
 * Declares no members. ProfileSetupContextListener casts the generated component to this type.
 */
public interface ViewEntryPoint {
}
