/*
 * Saves one profile setup step, chosen by viewModel.initialStep. It builds a ProfileEditParams
 * carrying only that step's field, shows the overlay and collects the upload with a collector for
 * that step. Name, avatar index and academic level come from the constructor. Country and areas of
 * study are read from the view model at call time.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.ProfileEditParams
import com.evnelio.app.util.Avatar
import kotlinx.coroutines.CoroutineScope

class UploadProfileCoroutine(
    private val viewModel: FLPProfileSetupViewModel,
    private val name: String?,
    private val avatarIndex: Int?,
    private val academicLevel: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        val r = viewModel.repository
        when (viewModel.initialStep) {
            ProfileSetupStep.SelectAvatar -> {
                // The index must fall within colorHexes; with 8 colors, index 7 passes and index 8
                // fails. Any failure only sets saveFailedEvent, so no upload is made and no
                // overlay is shown.
                if (name == null || avatarIndex == null || avatarIndex < 0 || avatarIndex >= Avatar.colorHexes.size) {
                    viewModel.saveFailedEvent.value = true
                } else {
                    val avatarUrl = Avatar.colorHexes[avatarIndex]
                    // The color hex goes into avatarColor and the name argument into avatarId.
                    // Both are also passed on to AvatarSaveCollector.
                    val params = ProfileEditParams(avatarColor = avatarUrl, avatarId = name)
                    viewModel.showOverlay.value = true
                    r.uploadProfileEdits(params).collect(AvatarSaveCollector<Any>(viewModel, name, avatarUrl))
                }
            }

            ProfileSetupStep.SelectLocation -> {

                val params = ProfileEditParams(countryCode = viewModel.selectedCountryCode)
                viewModel.showOverlay.value = true
                r.uploadProfileEdits(params).collect(CountrySaveCollector<Any>(viewModel))
            }

            ProfileSetupStep.AcademicLevel -> {

                val params = ProfileEditParams(academicLevel = academicLevel)
                viewModel.showOverlay.value = true
                r.uploadProfileEdits(params).collect(
                    ProfileSetupAcademicCollector<Any>(
                        viewModel,
                        academicLevel
                    )
                )
            }

            ProfileSetupStep.AreasOfStudy -> {

                val params = ProfileEditParams(areasOfStudy = viewModel.selectedItems)
                viewModel.showOverlay.value = true
                r.uploadProfileEdits(params).collect(ProfileAreasOfStudyCollector<Any>(viewModel))
            }

            else -> {}
        }
    }
}
