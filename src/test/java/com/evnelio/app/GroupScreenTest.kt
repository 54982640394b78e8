/*
 * Tests the group screen and the group details screen. Each test creates its group on the server
 * through LoggedInUser calls, puts the acting user and a matching Group into UserSession, and
 * starts the activity with a "groupCode" extra. The tests wait for loaded values in the UI and act
 * through the options menu or the details popup, then a dialog's primary_action button. They check
 * both UserSession.groups and the server's own answer. tapOption finds the popup as the last
 * window view and searches its tree for the list to tap.
 */
package com.evnelio.app

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import com.evnelio.app.activities.GroupDetailsActivity
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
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

/** The middle generation's group screen (header, leaderboard tab, menu) and group details, started by intent against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GroupScreenTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        TestBackend.server
        // Points the app's API at the same server the LoggedInUser calls use, so the screens see
        // the groups created there.
        ApiConfig.setBaseUrl(TestBackend.server.baseUrl())
    }

    @Test
    fun groupScreenShowsTheGroupAndItsLeaderboardThenLeavesIt() {
        val host = LoggedInUser("owner.groupscreen@example.com")
        host.call("POST", "/api/CommunityGroups/CreateCommunity", "{\"groupCode\":\"GRPSCR\",\"name\":\"Night readers\",\"description\":\"Quiet hours\"}")
        val tess = LoggedInUser("tess.groupscreen@example.com")
        // A second user joins the group and its leaderboard, giving the two members and two
        // leaderboard rows the waits expect.
        tess.call("POST", "/api/CommunityGroups/JoinCommunity", "{\"groupCode\":\"GRPSCR\"}")
        tess.call("PUT", "/api/CommunityGroups/JoinLeaderboard", "{\"groupCode\":\"GRPSCR\"}")
        UserSession.getInstance().username = tess.email
        // The session password is set to the user's token.
        UserSession.getInstance().password = tess.token
        // The local Group entry is what leaving must remove; the wait after the leave checks for
        // it by code.
        UserSession.getInstance().groups.add(Group().apply { groupCode = "GRPSCR"; name = "Night readers"; owner = host.email })

        val intent = Intent(RuntimeEnvironment.getApplication(), GroupActivity::class.java).putExtra("groupCode", "GRPSCR")
        val screen = Robolectric.buildActivity(GroupActivity::class.java, intent).setup().get()
        val membersCount = screen.findViewById<TextView>(R.id.members_count)
        waitFor("the group from the server") { membersCount.text.toString() == "2" }
        assertEquals("Night readers", screen.findViewById<TextView>(R.id.expanded_title).text.toString())
        // The info fragment's root view is the leaderboard list.
        val board = screen.infoFragment!!.view as RecyclerView
        waitFor("the leaderboard") { board.adapter!!.itemCount == 2 }

        shadowOf(screen).clickMenuItem(R.id.action_leave_group)
        // The leave goes through a confirmation dialog whose primary_action button confirms.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.primary_action).tap()
        waitFor("the group left on the server") { UserSession.getInstance().groups.none { it.groupCode == "GRPSCR" } }
        // On the server, the group's member list must no longer hold the user who left.
        assertFalse(host.get("/api/CommunityGroups/GetCommunityDetails?groupCode=GRPSCR").asJsonObject.get("groupMembers")
            .asJsonArray.any { it.asJsonObject.get("username").asString == tess.email })
    }

    /** Opens the owner's options menu of the group details and taps its row at [position]. */
    private fun tapOption(details: GroupDetailsActivity, position: Int) {
        details.findViewById<Button>(R.id.edit_button).tap()
        ShadowLooper.idleMainLooper()
        // The owner's options appear in a popup window, taken here as the last view added to the
        // window manager.
        val popup = Shadow.extract<ShadowWindowManagerImpl>(details.getSystemService(WindowManager::class.java)).views.last()
        // A depth-first search returns the first ListView in the popup's tree, or null if there is
        // none, in which case the !! below throws.
        fun rows(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rows(g.getChildAt(it)) } }
        rows(popup)!!.tapItem(position)
        ShadowLooper.idleMainLooper()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun groupDetailsRenameAndDeleteTheOwnersGroupOnTheServer() {
        val host = LoggedInUser("owner.groupdetails@example.com")
        host.call("POST", "/api/CommunityGroups/CreateCommunity", "{\"groupCode\":\"GRPDET\",\"name\":\"Night readers\",\"description\":\"Quiet hours\"}")
        UserSession.getInstance().username = host.email
        UserSession.getInstance().password = host.token
        // isOwner = true on the local entry lets the details screen offer the owner's options.
        UserSession.getInstance().groups.add(Group().apply { groupCode = "GRPDET"; name = "Night readers"; owner = host.email; isOwner = true })
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity::class.java)
            .putExtra("groupCode", "GRPDET").putExtra("groupName", "Night readers")
        val details = Robolectric.buildActivity(GroupDetailsActivity::class.java, intent).setup().get()

        // Option 0 opens the rename dialog.
        tapOption(details, 0)
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.edit_field).setText("Early readers")
        rename.findViewById<Button>(R.id.primary_action).tap()
        val title = details.findViewById<TextView>(R.id.group_title_txt)
        waitFor("the new name") { title.text.toString() == "Early readers" }
        // The server's group endpoint names the field "Name", capitalized, unlike the request body
        // at creation.
        assertEquals("Early readers", host.get("/api/Groups/GRPDET").asJsonObject.get("Name").asString)

        // Option 3 deletes the group after its confirmation dialog.
        tapOption(details, 3)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.primary_action).tap()
        waitFor("the group deleted on the device") { UserSession.getInstance().groups.none { it.groupCode == "GRPDET" } }
        // Once deleted, the group's server endpoint answers 404.
        assertEquals(404, host.status("GET", "/api/Groups/GRPDET"))
    }
}
