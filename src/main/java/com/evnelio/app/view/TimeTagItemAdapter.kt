/*
 * RecyclerView adapter that inflates each ListItem's own data-binding layout and binds the item
 * into it. The map from view type to layout id fills lazily as getItemViewType sees items.
 * RecyclerView asks for a position's view type before creating its holder, so onCreateViewHolder
 * finds the layout there. Choice-button rows also start a RevenueCat lookup whose result goes to
 * PremiumBannerListener.
 */
package com.evnelio.app.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.evnelio.app.BR
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChoiceButtonsBindingBase
import com.evnelio.app.viewmodel.ListItem
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

class TimeTagItemAdapter : RecyclerView.Adapter<BindingViewHolder>() {

    var items: List<ListItem> = emptyList()
    /**
     * This is an insertion-ordered map from view type to layout id. Only the first layout
     * registered for a type is kept, even if a later item of that type names another layout.
     */
    val viewTypes = LinkedHashMap<Int, Int>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (!viewTypes.containsKey(item.viewType)) {
            viewTypes[item.viewType] = item.layoutId
        }
        return item.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A view type that getItemViewType never recorded yields null here, and inflation then
        // falls back to layout id 0.
        @LayoutRes val layoutId = viewTypes[viewType]
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            layoutId ?: 0,
            parent,
            false,
            null,
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        // Choice-button rows get the upgrade label text. Each bind starts a fresh customer-info
        // request, and PremiumBannerListener receives the holder rather than the position.
        if (binding is ChoiceButtonsBindingBase) {
            binding.bottomBar.label.setText("Upgrade for up to 8 custom timers")

            Purchases.sharedInstance.getCustomerInfoWith(
                onSuccess = PremiumBannerListener(holder),
            )
        }

        // The item is set after the premium request has started, and that request's result arrives
        // through its listener.
        binding.setVariable(BR.item, item)
    }
}
