/*
 * When customer info arrives, this builds the wellness hub list: a header per section, then its
 * content rows. Sounds sections are packed into one grouped row. The item matching contentID fills
 * the title, artist and subtitle fields. Premium status sets the lock badges, and the list is
 * published to trackItems.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.WellnessHubSection
import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo

// Visibility arguments use view visibility values: 0 = visible, 8 = gone
internal class WellnessHubSectionsMapper(private val sections: ArrayList<WellnessHubSection>, private val viewModel: FLPWellnessHubViewModel) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        // This is computed once per call and decides the lock visibility of every row.
        val premium = AppUtils.isPremium(customerInfo)
        val list = ArrayList<ListItem?>()
        for (section in sections) {
            list.add((SectionItem(section.title)))

            if (section.sectionType == "Sounds") {
                val flattenedItems = ArrayList<ListItem>()
                for (item in section.content) {
                    val itemID = item.contentID
                    // If several items match contentID, each one rewrites the text fields, so the
                    // last match wins.
                    val isCurrent = viewModel.contentID == itemID
                    if (isCurrent) {
                        viewModel.titleText.setValue(item.title)
                        viewModel.artistText.setValue(item.author)
                        viewModel.subtitleText.setValue(item.image)
                        viewModel.updateVisibility()
                    }
                    // The lock shows only for non-premium users on premium items. For example,
                    // premium=false and requiresPremium=true gives 0.
                    val itemWithAction = (SoundContentItem2(itemID, item.contentUrl, item.guided, item.liveStream, item.requiresPremium, item.title, item.author, item.image, (if (isCurrent) 0 else 8), (if (!premium && item.requiresPremium) 0 else 8)))
                    itemWithAction.onSelect = WellnessHubCustomerInfoHandler(viewModel)
                    flattenedItems.add((itemWithAction))
                }
                // All of the section's items form one group, which is empty when the section has
                // no content.
                list.add((ItemGroupItem(flattenedItems)))
            } else {
                for (item in section.content) {
                    val itemID = item.contentID
                    val isCurrent = viewModel.contentID == itemID
                    if (isCurrent) {
                        viewModel.titleText.setValue(item.title)
                        viewModel.artistText.setValue(item.author)
                        viewModel.subtitleText.setValue(item.image)
                        viewModel.updateVisibility()
                    }
                    // The first two flags are opposites: the current item gets 8 then 0, and
                    // others get 0 then 8.
                    val itemWithAction = (SoundContentItem(itemID, item.contentUrl, item.guided, item.liveStream, item.requiresPremium, item.title, item.author, item.image, (if (isCurrent) 8 else 0), (if (isCurrent) 0 else 8), (if (!premium && item.requiresPremium) 0 else 8)))
                    itemWithAction.onItemClick = WellnessHubPurchaseLambda(viewModel)
                    list.add((itemWithAction))
                }
            }
        }
        // The whole list is replaced in one call, so observers receive headers and rows together.
        viewModel.trackItems.setValue((list))
    }
}
