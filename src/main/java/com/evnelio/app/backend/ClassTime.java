package com.evnelio.app.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * A weekly class slot of a group: days numbered 0 for Sunday through 6 for Saturday, start
 * hour:minute, and duration in minutes.
 */
public class ClassTime {
    public List<Integer> Day = new ArrayList<>();
    public int StartHour;
    public int StartMinute;
    public int Duration;
    public int Frequency;
    public int Delay;
}
