/*
 * A data-binding list row for one color choice, holding the color value, whether it is selected
 * and the handler called on selection.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable

class ColorItemViewModel(
        val colorValue: Int,
        var selected: Boolean = false,
        val selectColorHandler: Function1<ColorItemViewModel, Unit>): BaseObservable(), ListItem {

    override val layoutId: Int
        get() = 2131492969

    override val variableId: Int
        get() = 132

}
