/*
 * Represents one selectable country row bound to list_item_profile_country. Only selected can
 * change after construction, and selectCountryHandler receives the row itself.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable
import com.evnelio.app.R

class ToggleViewModel(
    val position: Int,
    val countryCode: String,
    val countryDisplay: String,
    var selected: Boolean = false,
    val enabled: Boolean = false,
    val selectCountryHandler: (ToggleViewModel) -> Unit
) : BaseObservable(), ListItem {

    override val layoutId = R.layout.list_item_profile_country
    override val variableId = 133
}
