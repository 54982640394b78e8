package com.evnelio.app

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.activities.GroupActivity
import com.evnelio.app.backend.Group
import com.evnelio.app.network.api.config.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The middle generation's group screen (header, leaderboard tab, menu), started by intent against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GroupScreenTest {

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        TestBackend.server
        ApiConfig.setBaseUrl(TestBackend.server.baseUrl())
    }

    @Test
    fun groupScreenShowsTheGroupAndItsLeaderboardThenLeavesIt() {
        val host = LoggedInUser("owner.groupscreen@example.com")
        host.call("POST", "/api/CommunityGroups/CreateCommunity", "{\"groupCode\":\"GRPSCR\",\"name\":\"Night readers\",\"description\":\"Quiet hours\"}")
        val tess = LoggedInUser("tess.groupscreen@example.com")
        tess.call("POST", "/api/CommunityGroups/JoinCommunity", "{\"groupCode\":\"GRPSCR\"}")
        tess.call("PUT", "/api/CommunityGroups/JoinLeaderboard", "{\"groupCode\":\"GRPSCR\"}")
        UserSession.getInstance().username = tess.email
        UserSession.getInstance().password = tess.token
        UserSession.getInstance().groups.add(Group().apply { groupCode = "GRPSCR"; name = "Night readers"; owner = host.email })

        val intent = Intent(RuntimeEnvironment.getApplication(), GroupActivity::class.java).putExtra("groupCode", "GRPSCR")
        val screen = Robolectric.buildActivity(GroupActivity::class.java, intent).setup().get()
        val membersCount = screen.findViewById<TextView>(R.id.members_count)
        waitFor("the group from the server") { membersCount.text.toString() == "2" }
        assertEquals("Night readers", screen.findViewById<TextView>(R.id.expanded_title).text.toString())
        val board = screen.infoFragment!!.view as RecyclerView
        waitFor("the leaderboard") { board.adapter!!.itemCount == 2 }

        shadowOf(screen).clickMenuItem(R.id.action_leave_group)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.primary_action).performClick()
        waitFor("the group left on the server") { UserSession.getInstance().groups.none { it.groupCode == "GRPSCR" } }
        assertFalse(host.get("/api/CommunityGroups/GetCommunityDetails?groupCode=GRPSCR").asJsonObject.get("groupMembers")
            .asJsonArray.any { it.asJsonObject.get("username").asString == tess.email })
    }
}
