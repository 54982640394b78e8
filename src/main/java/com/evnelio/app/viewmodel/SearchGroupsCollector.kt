/*
 * Turns a group-search result into community rows. Every result is first forwarded to
 * navigationEvents. A non-null success then becomes one GroupItem per group, and the rows replace
 * the visible list. Anything else sets searchResults to an error.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.SearchGroupsContainer
import com.evnelio.app.model.source.remote.NetworkResult
import java.text.DecimalFormat
import kotlinx.coroutines.flow.FlowCollector
import org.apache.commons.text.StringEscapeUtils

class SearchGroupsCollector<T>(private val vm: CommunityViewModel): FlowCollector<T> {

    override suspend fun emit(value: T) {
        val result = value as NetworkResult<SearchGroupsContainer?>
        vm.navigationEvents.value = result
        // A success whose data is null takes the error branch.
        if (result is NetworkResult.Success && result.data != null) {
            vm.searchResults.value = NetworkResult.Success<Nothing>()
            val searchData = result.data as SearchGroupsContainer
            val groups = searchData.data
            // Groups digits in threes, so 1234567 becomes "1,234,567 Members" and a null count
            // becomes "0 Members".
            val formatter = DecimalFormat("#,###,###")
            val items = arrayListOf<ListItem>()
            groups.forEach { group ->
                items.add(
                    GroupItem(
                        groupCode = group.groupCode,
                        groupName = StringEscapeUtils.unescapeJava(group.name),
                        groupCount = formatter.format(group.memberCount ?: 0) + " Members"
                    ).apply {
                        // Each row gets its own handler, bound to the same view model.
                        clickHandler = CommunityPairHandler(vm)
                    }
                )
            }
            // An empty group list still replaces the visible items, leaving them empty.
            vm.visibleItems.value = items
        } else {
            // Uses the result's message, or the fixed text when that message is null.
            vm.searchResults.value = NetworkResult.Error<Nothing>(message = result.message ?: "Unable to search")
        }
    }
}
