/*
 * Turns each network result for the community groups into the flat list the community screen
 * shows. On a Success with data, emit walks the sections in order and builds the items: an
 * optional blank spacer, one create-group button, a title per section and one GroupItemViewModel
 * per group. It then updates the visible indices and publishes the list. Any other result sets an
 * Error on searchResults. Two local flags, fresh on every emission, keep the button and the
 * visible featured title to one each.
 */
package com.evnelio.app.viewmodel

import android.view.View
import com.evnelio.app.R
import com.evnelio.app.model.CommunityGroupSection
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.dpToPx
import kotlinx.coroutines.flow.FlowCollector
import org.apache.commons.text.StringEscapeUtils
import java.text.DecimalFormat
import java.text.Format

class CommunityGroupsCollector(
    private val viewModel: CommunityViewModel
) : FlowCollector<NetworkResult<ArrayList<CommunityGroupSection>?>> {

    override suspend fun emit(value: NetworkResult<ArrayList<CommunityGroupSection>?>) {
        val mResult = value
        // messageEvents receives every result, whatever its kind, before any branching.
        viewModel.messageEvents.value = mResult

        val showMembers = mResult is NetworkResult.Success<*>
        // A Success whose data is null is treated like a failure and falls to the else branch.
        if (showMembers && mResult.data != null) {
            viewModel.searchResults.setSuccess()
            val communityGroupList = mResult.data!!
            // Groups every three digits, so 1234567 becomes "1,234,567" and 950 stays "950"; one
            // formatter serves every group in this emission.
            val formatter: Format = DecimalFormat("#,###,###")
            val items: ArrayList<ListItem> = arrayListOf()

            // Set once the create-group button is added, so the button appears only before the
            // first featured section that has groups.
            var hasAddedFirstGroup = false
            // Set after the first featured title is built, so later featured sections hide the
            // title and show only their header as subtitle.
            var hasAddedFeaturedGroup = false

            // A section with null or empty groups is skipped entirely, header included, and does
            // not count as first for the spacer or the button.
            for(section in communityGroupList) {
                // Make sure the category has groups
                if(!section.groups.isNullOrEmpty()) {

                    // Add a blank space if this is the first section added
                    if(section.featured && items.isEmpty()) {
                        // The spacer goes in only when a featured section is the first non-empty
                        // one; if a non-featured section comes first, no spacer is added at all.
                        items.add(viewModel.getEmptyItem())
                    }

                    // If this is the first featured section, display the create group button
                    if(section.featured && hasAddedFirstGroup.not()) {
                        val createGroupItem = ButtonItem(
                            buttonTitle = "Create a group"
                        )
                        createGroupItem.onClick = CreateGroupAction(viewModel)
                        items.add(createGroupItem)
                        hasAddedFirstGroup = true
                    }

                    // Now add the title for the section
                    val title = if(section.featured) {
                        "Featured groups"
                    } else {
                        section.sectionHeader
                    }
                    val subtitle = section.sectionHeader
                    // Example with sections [featured A, featured B, plain C]: A shows "Featured
                    // groups" with subtitle A, B hides its title and shows subtitle B, C shows
                    // title C with its subtitle hidden.
                    val titleViewModel = SectionTitleItemViewModel(
                        title = title,
                        subTitle = subtitle,
                        titleValue = if(hasAddedFeaturedGroup && section.featured) View.GONE else View.VISIBLE,
                        subTitleValue = if(section.featured) View.VISIBLE else View.GONE
                    )

                    // Make sure we don't show multiple "featured" titles
                    if(hasAddedFeaturedGroup.not()  && section.featured) {
                        // The flag flips only after the title item is built, which keeps the first
                        // featured title visible.
                        hasAddedFeaturedGroup = true
                    }

                    // Finally add the item
                    items.add(titleViewModel)

                    // Now display each group
                    for (group in section.groups) {
                        // Unknown group types have no display name
                        val groupCheck = group.groupType?.let {
                            // valueOf needs the exact enum constant name; a null groupType or an
                            // unmatched string yields null, which gives an empty, hidden label
                            // below.
                            try {
                                FLPGroupType.valueOf(it).displayName
                            } catch (e: IllegalArgumentException) {
                                null
                            }
                        }
                        // Colors come from the raw groupType string, not the enum, so the label
                        // and the colors can disagree for a given type. unescapeJava turns escape
                        // sequences in the name, such as \n, into real characters.
                        val groupItem = GroupItemViewModel(
                            group.groupCode,
                            groupCheck ?: "",
                            if(groupCheck == null) View.GONE else View.VISIBLE,
                            StringEscapeUtils.unescapeJava(group.name),
                            formatter.format(group.memberCount),
                            viewModel.defaultTab,
                            180.dpToPx(),
                            // Badge/Text Color
                            when(group.groupType) {
                                "focus" -> R.color.green_dark
                                "challenge" -> R.color.orange_dark
                                "study" -> R.color.blue_dark
                                "selfCare" -> R.color.purple_dark
                                else -> R.color.white_light
                            },
                            // Hover Color
                            when(group.groupType) {
                                "focus" -> R.color.green_purple
                                "challenge" -> R.color.orange_purple
                                "study" -> R.color.blue_purple
                                "selfCare" -> R.color.purple_purple
                                else -> R.color.white_purple
                            },
                            // Background Color
                            when(group.groupType) {
                                "focus" -> R.color.green_light
                                "challenge" -> R.color.orange_light
                                "study" -> R.color.blue_light
                                "selfCare" -> R.color.purple_light
                                else -> R.color.white_very_light
                            },
                            // Border Color
                            when(group.groupType) {
                                "focus" -> R.color.green_stroke
                                "challenge" -> R.color.orange_stroke
                                "study" -> R.color.blue_stroke
                                "selfCare" -> R.color.purple_stroke
                                else -> R.color.white_stroke
                            },
                            when(group.groupType) {
                                "focus" -> R.color.gem_primary
                                else -> R.color.button_info
                            },
                        )
                        groupItem.clickListener = CommunityStateUpdater(viewModel)
                        items.add(groupItem)
                    }
                }
            }

            // Finally, set the items
            viewModel.updateVisibleIndices(items)
            // updateVisibleIndices gets the new list before communityItems publishes it; an empty
            // section list still publishes an empty list.
            viewModel.communityItems.value = items
        } else {
            // A null message falls back to this fixed text.
            val errorMessage = mResult.message ?: "No data available"
            viewModel.searchResults.value = NetworkResult.Error<Nothing>(message = errorMessage)
        }
    }
}
