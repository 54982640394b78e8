package com.evnelio.app.backend;

/**
 * One part of a session as StatsClassBar draws it: its kind (0 to 3, which picks the segment's
 * colours and whether it is filled) and its share of the bar as a percentage.
 */
public class SessionFragment {
    public int fragment_type;
    public int weight;
}
