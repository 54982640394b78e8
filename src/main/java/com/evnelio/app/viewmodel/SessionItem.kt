package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable
import com.evnelio.app.BR
import com.evnelio.app.R

/**
 * Bound to evnelio_session_layout through the client binding variable; callback stays null until
 * set.
 */
class SessionItem(val sessionID:String, val tag:String, val activityDuration:String, val dateTimeStr:String, val index:Int, val hours:Int, val minutes:Int, val seconds:Int) : BaseObservable(), ListItem {
    var callback : ((SessionItem) -> Unit)? = null
    override val layoutId : Int = R.layout.list_item_day_activity
    override val variableId : Int = BR.client
}
