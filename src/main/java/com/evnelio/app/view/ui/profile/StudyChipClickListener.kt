/*
 * Toggles a chip's selected state on click. For a StudyIdButton with a non-blank studyId, it keeps
 * the view model's selectedItems in step with that state.
 */
package com.evnelio.app.view.ui.profile

import android.view.View
import com.evnelio.app.view.StudyIdButton

class StudyChipClickListener(private val fragment: ProfileSetupFragment2) : View.OnClickListener {

    override fun onClick(view: View) {
        // The toggle runs before the type and blank checks, so other views still flip state
        // without touching the list.
        view.isSelected = !view.isSelected

        if (view !is StudyIdButton) return

        val studyId = view.studyId
        if (studyId.isBlank()) return

        if (view.isSelected) {
            val vm = fragment.viewModel
            val studyIds = vm.selectedItems
            if (!studyIds.contains(studyId)) {
                studyIds.add(studyId)
                vm.updateSelectionState()
            }
        } else {
            val vm = fragment.viewModel
            vm.selectedItems.remove(studyId)
            vm.updateSelectionState()
        }
    }
}
