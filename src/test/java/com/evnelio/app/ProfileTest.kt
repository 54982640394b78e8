/*
 * Checks the user's own profile screen after the repository uploads a profile name and academic
 * level and records one session. It waits for the profile image text, checks labels and the
 * summary card's colour, then checks that the header card opens profile setup, the edit button
 * opens account editing, and cancel shows the Close button.
 */
package com.evnelio.app

import com.evnelio.app.model.ProfileUploadParams
import com.evnelio.app.view.FLPEditAccountActivity
import com.evnelio.app.view.FLPProfileActivity
import com.evnelio.app.view.FLPProfileSetupActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    @Before
    fun setUp() {
        TestBackend.server
    }

    @Test
    fun ownProfileShowsItselfAndOpensProfileSetupAndEditAccount() {
        Social.login("self@profile.test")
        runBlocking {
            // runBlocking with first() waits for the upload flow's first emission, so the profile
            // is on the server before the screen opens.
            Social.repository().uploadProfileChanges(ProfileUploadParams("selfie", null, null, null, "university", null, false)).first()
        }
        Social.recordSession(30)
        val profile = Robolectric.buildActivity(FLPProfileActivity::class.java).setup().get()
        // profileImage is filled after the profile loads; the checks that follow are made only
        // once it is non-null.
        Social.waitUntil { profile.viewModel.profileImage.value != null }
        assertEquals("@selfie", profile.viewModel.profileImage.value)
        assertEquals("Avatar", wordOn(profile.binding.avatarImage))
        assertEquals("Edit account", wordOn(profile.binding.editButton))
        assertTrue(wordOn(profile.binding.headerCard).startsWith("Academic level"))
        // with no studies listed the summary card shows the inactive colour
        assertEquals(profile.getColor(R.color.inactiveColor), profile.binding.summaryCard.cardBackgroundColor.defaultColor)

        profile.binding.headerCard.tap()
        val setup = shadowOf(profile).nextStartedActivity
        assertEquals(FLPProfileSetupActivity::class.java.name, setup.component!!.className)
        // Sets up profile setup from the captured intent to check that it opens with those extras.
        Robolectric.buildActivity(FLPProfileSetupActivity::class.java, setup).setup()

        profile.binding.editButton.tap()
        assertEquals(FLPEditAccountActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        profile.binding.cancelButton.tap() // editing shows the close button
        ShadowLooper.idleMainLooper()
        assertEquals("Close", wordOn(profile.binding.closeButton))
    }
}
