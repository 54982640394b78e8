package com.evnelio.app.viewmodel

import studymodel.Subject
import com.evnelio.app.model.storage.ProfileEdits
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the areas of study during profile setup.
 * - Non-empty list: preselects studies already present in the pending profile edits, then publishes the list.
 * - Empty list: reloads the areas of study when [wasEmptyRefreshAllowed] is set.
 */
class AreasOfStudyCollector4(
    private val viewModel: FLPProfileSetupViewModel,
    private val wasEmptyRefreshAllowed: Boolean,
) : FlowCollector<List<Subject>> {
    override suspend fun emit(value: List<Subject>) {
        if (value.isNotEmpty()) {
            // A fresh mutable copy is published, so later changes to it leave the emitted list
            // untouched.
            val items = ArrayList(value)
            // Preselection only happens in standalone mode opened at the AreasOfStudy step, with
            // saved edits present.
            if (viewModel.isStandalone &&
                viewModel.initialStep == ProfileSetupStep.AreasOfStudy &&
                ProfileEdits.areasOfStudy.isNotEmpty()) {
                for (item in items) {
                    if (ProfileEdits.areasOfStudy.contains(item.identifier)) {
                        val id = item.identifier
                        val sel = viewModel.selectedItems
                        // The contains check keeps each id in selectedItems once and refreshes
                        // selection state only on a real addition.
                        if (!sel.contains(id)) { sel.add(id); viewModel.updateSelectionState() }
                    }
                }
            }
            // Published after preselection, so observers see the list with its selections already
            // applied.
            viewModel.pendingItems.value = items
        } else {
            // With the flag off, an empty list leaves pendingItems unchanged.
            if (wasEmptyRefreshAllowed) viewModel.loadAreasOfStudy()
        }
    }
}
