package com.evnelio.app.model

import R1.b_2

/**
 * Every field is nullable, so any may be absent; hours and minutes are stored as separate values.
 */
data class Statistic(@b_2("BackgroundColour") val backgroundColour: String?,
                     @b_2("Category") val category: String?,
                     @b_2("Hours") val hours: Int?,
                     @b_2("IconColour") val iconColour: String?,
                     @b_2("IconURL") val iconURL: String?,
                     @b_2("Minutes") val minutes: Int?,
                     @b_2("NumSessions") val numSessions: Int?)
