/*
 * List row holding a quote and its author, bound through variable id 114 to the quote-of-the-day
 * layout.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable
import com.evnelio.app.R

class QuoteItem(
    val quote: String,
    val quoteOwner: String
) : BaseObservable(), ListItem {

    // Data-binding variable id
    override val variableId: Int
        get() = 114
    override val layoutId: Int
        get() = R.layout.list_item_quote_otd
}
