package com.evnelio.app;

/**
 * Data-binding variable and property ids of this module, as passed to setVariable and
 * notifyPropertyChanged. 0 (_all) stands for every property of an observable at once.
 */
public class BR {
    public static final int _all = 0;

    public static final int appViewModel = 4;

    public static final int client = 16;

    public static final int item = 53;

    public static final int model = 63;

    public static final int viewModel = 113;
}
