/*
 * Maps the checked radio button to an AcademicLevel on the fragment's shared view model, then asks
 * the view model to validate that level and update whether skip is shown.
 */
package com.evnelio.app.view.ui.profile

import android.widget.RadioGroup
import com.evnelio.app.R
import com.evnelio.app.viewmodel.AcademicLevel

class EducationCheckedListener(
    private val fragment: EducationLevelFragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val vm = fragment.viewModel

        // Any id other than the six listed, including -1 when the group's check is cleared, stores
        // AcademicLevel.None.
        vm.academicLevel.value = when (checkedId) {
            R.id.educationNotStudent -> AcademicLevel.NotStudent
            R.id.educationPreHighSchool -> AcademicLevel.PreHighSchool
            R.id.educationHighSchool -> AcademicLevel.HighSchool
            R.id.educationPreUniversity -> AcademicLevel.PreUniversity
            R.id.educationUniversity -> AcademicLevel.University
            R.id.educationGraduate -> AcademicLevel.Graduate
            else -> AcademicLevel.None
        }

        vm.validateAcademicLevel()

        vm.updateShowSkip()
    }
}
