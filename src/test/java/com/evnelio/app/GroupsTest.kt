package com.evnelio.app

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.evnelio.app.model.FullCommunityGroupResult
import com.evnelio.app.util.AppUtils
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.view.FLPCreateGroupActivity
import com.evnelio.app.view.FLPGroupActivity
import com.evnelio.app.view.FLPLeaderboardActivity
import com.evnelio.app.view.ui.community.CreateGroupFragment
import com.evnelio.app.viewmodel.LeaderboardEntryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GroupsTest {

    @Before
    fun setUp() {
        TestBackend.server
    }

    private fun createGroup(name: String): FLPCreateGroupActivity {
        val create = Robolectric.buildActivity(FLPCreateGroupActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val details = create.supportFragmentManager.fragments.first { it is CreateGroupFragment } as CreateGroupFragment
        details.binding!!.nameEdit.setText(name)
        details.binding!!.descriptionEdit.setText("Evening revision")
        ShadowLooper.idleMainLooper()
        return create
    }

    @Test
    fun membersAreRankedByTimeRecordedOnTheGroupLeaderboard() {
        Social.login("owner@groups.test")
        val create = createGroup("Night owls")
        assertTrue(create.binding.nextButton.isEnabled)
        create.binding.nextButton.performClick()
        ShadowLooper.idleMainLooper()
        create.binding.nextButton.performClick()
        Social.waitUntil { create.isFinishing }
        val code = (create.viewModel.createdEvent.value as NetworkResult.Success).data as FullCommunityGroupResult
        Social.recordSession(30)

        Social.login("member@groups.test")
        val intent = Intent(RuntimeEnvironment.getApplication(), FLPGroupActivity::class.java)
            .putExtra("intent_key_group_code", code.groupCode)
        val group = Robolectric.buildActivity(FLPGroupActivity::class.java, intent).setup().get()
        Social.waitUntil { group.viewModel.group != null }
        group.binding.primaryButton.performClick()
        Social.confirm(group)
        Social.waitUntil { group.viewModel.showLeaveSuccess.value is NetworkResult.Success }
        group.binding.thirdButton.performClick()
        Social.confirm(group)
        Social.waitUntil { group.viewModel.isAdmin }
        Social.recordSession(50)

        val board = Robolectric.buildActivity(FLPLeaderboardActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FLPLeaderboardActivity::class.java)
                .putExtra("intent_key_group_code", code.groupCode)).setup().get()
        Social.waitUntil { board.viewModel.combinedItems.value!!.size == 3 }
        val rows = board.viewModel.combinedItems.value!!.drop(1).map { it as LeaderboardEntryViewModel }
        assertEquals(listOf(AppUtils.formatDurationShort(50 * 60), AppUtils.formatDurationShort(30 * 60)),
            rows.map { it.duration })
        assertEquals(3, board.binding.leaderboardList.adapter!!.itemCount)
    }

    @Test
    fun aGroupWithoutNameCannotBeCreated() {
        Social.login("owner@groups.test")
        val create = createGroup(" ")
        assertFalse(create.binding.nextButton.isEnabled)
    }
}
