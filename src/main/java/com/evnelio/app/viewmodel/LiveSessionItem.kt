/*
 * Observable list item holding one live session's message, tag, start time and duration, plus a
 * click callback assigned later.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable

class LiveSessionItem(val liveMessage: String, val tag: String, val startTime: Int, val durationMinutes: Int) : BaseObservable(), ListItem {
    var onClick: Function1<*, *>? = null
    override val layoutId: Int = 2131493107
    override val variableId: Int = 125
}
