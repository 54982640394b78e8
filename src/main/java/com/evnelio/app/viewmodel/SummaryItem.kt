/*
 * Holds preformatted strings and two Int flags for one summary row bound to view_summary_item.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable
import com.evnelio.app.R

class SummaryItem (
    val username : String,
    val topString : String,
    val bottomString : String,
    val timeString : String,
    val flip : Int,
    val broadcastEnabled : Int,
    val nameColor : String?) : BaseObservable(), ListItem
{
    override val layoutId = R.layout.view_summary_item
    override val variableId = 135
}
