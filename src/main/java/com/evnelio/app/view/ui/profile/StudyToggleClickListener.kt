/*
 * Flips the view model's isLoading flag on click. An unset value counts as false, so the first tap
 * sets it to true.
 */
package com.evnelio.app.view.ui.profile

import android.view.View

class StudyToggleClickListener(
    private val fragment: StudySelectionFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val vm = fragment.viewModel
        val isExpanded = vm.isLoading.value ?: false
        vm.isLoading.value = !isExpanded
    }
}
