/*
 * Uploads the profile's current studies as its areas of study and discards the flow's values.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.ProfileEditParams

internal suspend fun FLPProfileViewModel.removeAreaOfStudyJob() {
    repository.uploadProfileEdits(
        ProfileEditParams(areasOfStudy = this@removeAreaOfStudyJob.studies)
    ).collect { }
}
