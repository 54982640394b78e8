/*
 * Drives the older screens: the five HomeActivity pages, the auto-response list, groups loaded
 * from the server, the pages of FragmentActivity, and email sign-in by link. The app keeps its
 * state in static fields and stores: MyApplication flags, User, ActiveLocks, Hawk and the default
 * shared preferences. setUp clears the locks and all three purchase flags, so every test starts as
 * a free user. Tests that need the server first create accounts with LoggedInUser, point ApiConfig
 * at TestBackend and copy the credentials into UserSession. Only then do they build the screen,
 * because the screens read these values when they start.
 */
package com.evnelio.app

import android.content.DialogInterface
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.classes.User
import com.evnelio.app.network.api.config.ApiConfig
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import android.net.Uri
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.evnelio.app.activities.EmailSignInActivity
import com.evnelio.app.activities.FragmentActivity
import com.evnelio.app.activities.HomeActivity
import com.evnelio.app.activities.revamp.emailsignup.EmailSignUpActivity
import com.evnelio.app.backend.FormatUtils
import com.evnelio.app.classes.Group
import com.evnelio.app.customviews.MessageDialog
import com.evnelio.app.lock.ActiveLocks
import com.evnelio.app.lock.CasualLockActivity
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.FLPPremiumActivity
import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.nio.file.Files

/** Screens of the oldest generation (MyApplication era), started by intent as the app starts them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstGenerationScreensTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    /**
     * A getter, so each use reads the application Robolectric made for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.server
        // Locks and premium flags are static and outlive a test; clearing them keeps one test's
        // lock or purchase from changing another's gates.
        ActiveLocks.locks.clear()
        MyApplication.boughtPremium = false
        MyApplication.serverPremium = false
        MyApplication.boughtClassroom = false
    }

    @Test
    fun homeShowsItsFivePagesAndItsPremiumGates() {
        // One joined group, stored in Hawk under "groupsIn", which the groups page lists and opens
        // below.
        Hawk.put("groupsIn", listOf(Group(app, false, "CODE1", "Chemistry 101", "Weekly study", "prof", "2030-01-01", null, false, false, emptyList())))
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        val pager = home.findViewById<ViewPager>(R.id.home_viewpager)
        assertEquals(5, home.findViewById<TabLayout>(R.id.home_tabs).tabCount)
        // Pairs each page index with a view that only that page has; smooth scrolling is off so
        // the page is created at once, and the idle lets it attach.
        for ((page, view) in listOf(R.id.home_flip_off_btn, R.id.stats_total_time, R.id.auto_res_switch, R.id.schedule_list, R.id.groups_list).withIndex()) {
            pager.setCurrentItem(page, false)
            ShadowLooper.idleMainLooper()
            assertNotNull("page $page", home.findViewById(view))
            // Page 3 is the schedule page, and its add button is labelled for the screen reader
            // check in wordOn.
            if (page == 3) assertEquals("Add a schedule", wordOn(home.findViewById(R.id.schedule_add_fab)))
        }

        // groups: a joined group opens its details
        home.findViewById<ListView>(R.id.groups_list).tapItem(0)
        ShadowLooper.idleMainLooper()
        assertEquals("Chemistry 101", home.findViewById<TextView>(R.id.groupInNameTxt).text.toString())

        // stats: the chart panel's upgrade opens the paywall for a free user
        pager.setCurrentItem(1, false)
        ShadowLooper.idleMainLooper()
        // Both the category upgrade and the histogram card lead a free user to the paywall, and
        // each tap starts its own intent.
        home.findViewById<android.view.View>(R.id.stats_category_upgrade).tap()
        assertEquals(FLPPremiumActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.findViewById<android.view.View>(R.id.stats_histogram_card).tap()
        assertEquals(FLPPremiumActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // lock page: a free user may not lock for a custom 3 hours; the 2-minute preset starts a casual lock
        pager.setCurrentItem(0, false)
        ShadowLooper.idleMainLooper()
        // Three hours is past what a free user may lock for, so neither an activity nor a lock
        // results.
        home.findViewById<NumberPicker>(R.id.home_picker_hours).value = 3
        home.findViewById<Button>(R.id.home_flip_off_btn).tap()
        assertNull(shadowOf(home).nextStartedActivity)
        assertTrue(ActiveLocks.locks.isEmpty())

        home.findViewById<NumberPicker>(R.id.home_picker_hours).value = 0
        home.findViewById<NumberPicker>(R.id.home_picker_minutes1).value = 0
        // minutes1 and minutes2 are separate pickers; 0, 0 and 2 is the setting that the comment
        // above calls the 2-minute preset.
        home.findViewById<NumberPicker>(R.id.home_picker_minutes2).value = 2
        home.findViewById<Button>(R.id.home_flip_off_btn).tap()
        assertEquals(CasualLockActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Exactly one lock, the casual one, was added.
        assertEquals(1, ActiveLocks.locks.size)
    }

    @Test
    fun autoResponsePageEditsTheRowWhoseEditButtonIsTapped() {
        // Makes the first stored reply the chosen one, so after scrolling to row 9 the checked row
        // is off screen.
        User.responseMessage = app.getString(R.string.default0)
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        home.findViewById<ViewPager>(R.id.home_viewpager).setCurrentItem(2, false)
        ShadowLooper.idleMainLooper()
        val list = home.findViewById<RecyclerView>(R.id.auto_res_recycler)
        // Scrolls so row 9 is laid out and has a view holder to tap.
        list.scrollToPosition(9)
        ShadowLooper.idleMainLooper()
        // Looks the row up by adapter position, which keeps working after the rows are rebound.
        fun radio(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RadioButton>(R.id.autoResRadioBtn)
        // the chosen first reply is off the screen: no row shown is checked
        assertTrue((0 until list.childCount).none { list.getChildAt(it).findViewById<RadioButton>(R.id.autoResRadioBtn).isChecked })

        list.findViewHolderForAdapterPosition(9)!!.itemView.findViewById<View>(R.id.autoResEditBtn).tap()
        val edit = ShadowAlertDialog.getLatestAlertDialog()
        // The edit dialog's view has the EditText as its first child.
        shadowOf(edit).view.let { it as ViewGroup }.getChildAt(0).let { (it as EditText).setText("In a lecture") }
        edit.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        ShadowLooper.idleMainLooper()
        // Keys are numbered from 1, so row 9 is stored under "res10".
        assertEquals("In a lecture", PreferenceManager.getDefaultSharedPreferences(app).getString("res10", null))
        assertEquals("In a lecture", radio(9).text.toString())
        // Saving also makes the edited row the chosen reply, which is why User.responseMessage
        // changes too.
        assertTrue(radio(9).isChecked)
        assertEquals("In a lecture", User.responseMessage)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun groupsPageListsTheOwnedAndJoinedGroupsFromTheServerAndJoinsByCode() {
        val host = LoggedInUser("host.firstgen@example.com")
        // The host creates two groups: ada joins GENJOI below and GENNEW from the screen.
        host.call("POST", "/api/CommunityGroups/CreateCommunity", "{\"groupCode\":\"GENJOI\",\"name\":\"Chemistry\",\"description\":\"Labs\"}")
        host.call("POST", "/api/CommunityGroups/CreateCommunity", "{\"groupCode\":\"GENNEW\",\"name\":\"Physics\",\"description\":\"Waves\"}")
        val ada = LoggedInUser("ada.firstgen@example.com")
        ada.call("POST", "/api/CommunityGroups/CreateCommunity", "{\"groupCode\":\"GENOWN\",\"name\":\"Biology\",\"description\":\"Cells\"}")
        // Ada then owns one group and is in one, which is what the wait below expects.
        ada.call("POST", "/api/CommunityGroups/JoinCommunity", "{\"groupCode\":\"GENJOI\"}")
        ApiConfig.setBaseUrl(TestBackend.server.baseUrl())
        UserSession.getInstance().username = ada.email
        UserSession.getInstance().password = ada.token
        // Empties both lists, so only the server's answer can fill them.
        User.groupsIn = ArrayList(); User.groupsOwned = ArrayList()

        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        waitFor("the groups from the server") { User.groupsOwned.size == 1 && User.groupsIn.size == 1 }
        // a free user stays free: the home reads the premium answer in its own shape
        waitFor("the premium answer") { android.preference.PreferenceManager.getDefaultSharedPreferences(app).contains("serverPremium") }
        assertFalse(MyApplication.serverPremium)
        // Tab 4 is the groups page.
        home.findViewById<TabLayout>(R.id.home_tabs).getTabAt(4)!!.view.tap()
        ShadowLooper.idleMainLooper()
        home.findViewById<android.view.View>(R.id.groups_join_btn).tap()
        val join = ShadowAlertDialog.getLatestAlertDialog()
        // The join dialog's view has the EditText for the code as its first child.
        shadowOf(join).view.let { it as android.view.ViewGroup }.getChildAt(0).let { (it as EditText).setText("GENNEW") }
        join.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        // The join's result comes as a new dialog; its positive button is tapped to close it.
        waitFor("the group to join") { ShadowAlertDialog.getLatestAlertDialog() != join }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).tap()
        val list = home.findViewById<ListView>(R.id.groups_list)
        // Three rows: the owned group, the one joined before, and the one just joined.
        waitFor("the list with the joined group") { list.adapter.count == 3 }
        home.window.decorView.let {
            // 822 by 1782 pixels is the 411 by 891 dp screen at xhdpi, where one dp is two pixels;
            // the layout makes the list create its child rows.
            it.measure(MeasureSpec.makeMeasureSpec(822, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1782, MeasureSpec.EXACTLY))
            it.layout(0, 0, 822, 1782)
        }
        // The rows read Biology, Chemistry, Physics, so the owned group comes first here.
        assertEquals(listOf("Biology", "Chemistry", "Physics"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        // The server, and not only the list, reports the new group as joined.
        assertTrue(ada.get("/api/Groups/GENNEW").asJsonObject.get("HasJoined").asBoolean)
    }

    @Test
    fun fragmentActivityHostsEachOfItsPages() {
        // Maps each "fragment" extra to a view that only that page inflates.
        val pages = mapOf("freePremium" to R.id.share_btn, "WhitelistedApps" to R.id.apps_list,
            "MoreOptions" to R.id.txtSettingsAccount, "Emergency" to R.id.emergNum0Btn)
        for ((extra, view) in pages) {
            val screen = Robolectric.buildActivity(FragmentActivity::class.java,
                Intent(app, FragmentActivity::class.java).putExtra("fragment", extra)).setup().get()
            assertNotNull(extra, screen.findViewById(view))
            // Each of the three whitelist slots carries the word "Delete" on its delete control.
            if (extra == "WhitelistedApps") assertEquals(listOf("Delete", "Delete", "Delete"),
                listOf(R.id.appDel1, R.id.appDel2, R.id.appDel3).map { wordOn(screen.findViewById(it)) })
        }

        // free premium: sharing sends an invite link that names the user as referrer
        MyApplication.username = "ada@example.com"
        val share = Robolectric.buildActivity(FragmentActivity::class.java,
            Intent(app, FragmentActivity::class.java).putExtra("fragment", "freePremium")).setup().get()
        share.findViewById<Button>(R.id.share_btn).tap()
        // Sharing goes through a chooser; the text to send is in the wrapped intent under
        // EXTRA_INTENT.
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text parses as a URI whose referrer parameter is MyApplication.username.
        assertEquals("ada@example.com", Uri.parse(sent).getQueryParameter("referrer"))
    }

    @Test
    fun emailLinkOpensTheNameFormOnlyOnItsOwnDeviceAndNamesAreRequired() {
        val email = "ada@example.com"
        // Stores the email that is waiting for a link, as the sign-up screen does once it has sent
        // one.
        Hawk.put("ONBOARDING_USERNAME", email)
        // Sets this device's ANDROID_ID, which the link's device part is checked against.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        fun link(device: String) = Intent(app, EmailSignInActivity::class.java).setData(Uri.parse(
            "https://evnelio.app/app/email/login/$email/1700000000/$device/" + FormatUtils.RequestSigner.sha256Hex(email + "EMAIL_LINK_SECRET_PLACEHOLDER")))

        // a link made for another device is refused with the link error, and the form is not offered
        val otherScreen = Robolectric.buildActivity(EmailSignInActivity::class.java, link("device-2")).setup()
        val other = otherScreen.get()
        // The link error shows as a MessageDialog that is still showing.
        assertTrue(ShadowDialog.getLatestDialog() is MessageDialog && ShadowDialog.getLatestDialog().isShowing)
        assertTrue(other.findViewById<Button>(R.id.email_submit).visibility != android.view.View.VISIBLE)
        // this device's link, opened while that screen still runs, comes as a new intent and is the one checked
        otherScreen.newIntent(link("device-1"))
        // The form button appears once the second link, made for this device, is checked.
        assertEquals(android.view.View.VISIBLE, other.findViewById<Button>(R.id.email_submit).visibility)

        val screen = Robolectric.buildActivity(EmailSignInActivity::class.java, link("device-1")).setup().get()
        val submit = screen.findViewById<Button>(R.id.email_submit)
        assertEquals(android.view.View.VISIBLE, submit.visibility)
        // Only the last name is filled, so submitting stops at the first-name check.
        screen.findViewById<EditText>(R.id.email_last_name).setText("Lovelace")
        submit.tap()
        assertEquals(screen.getString(R.string.first_name_required), screen.findViewById<EditText>(R.id.email_first_name).error)
        // The button stays visible after the error, so the user can correct the name and send the
        // form again.
        assertEquals(android.view.View.VISIBLE, submit.visibility)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun theLinkTheServerLoggedForThisDeviceSignsIn() {
        val email = "linked.ada@example.com"
        // The sign-up runs on device-7, and the link the server writes for it names that device.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        ApiConfig.setBaseUrl(TestBackend.server.baseUrl())
        val signUp = Robolectric.buildActivity(EmailSignUpActivity::class.java,
            Intent(app, EmailSignUpActivity::class.java).putExtra("intent_key_is_sign_up_mode", true)).setup().get()
        signUp.findViewById<EditText>(R.id.edtFirstName).setText("Ada")
        signUp.findViewById<EditText>(R.id.edtLastName).setText("Lovelace")
        signUp.findViewById<EditText>(R.id.edtEmail).setText(email)
        // Lets the text changes reach the screen before the send button is tapped.
        ShadowLooper.idleMainLooper()
        signUp.findViewById<android.view.View>(R.id.btnSendEmail).tap()
        // ONBOARDING_USERNAME holding the email shows the sign-in email was requested.
        waitFor("the sign-in email") { Hawk.get<String>("ONBOARDING_USERNAME") == email }
        val link = Files.readAllLines(TestBackend.server.codeLog()).last { it.startsWith("LOGIN LINK $email ") }.split(" ")[3]

        val screen = Robolectric.buildActivity(EmailSignInActivity::class.java,
            Intent(app, EmailSignInActivity::class.java).setData(Uri.parse(link))).setup().get()
        screen.findViewById<EditText>(R.id.email_first_name).setText("Ada")
        screen.findViewById<EditText>(R.id.email_last_name).setText("Lovelace")
        screen.findViewById<Button>(R.id.email_submit).tap()
        // The screen finishes once the sign-in is done, and then it starts FLPMainActivity.
        waitFor("the sign-in") { screen.isFinishing }
        assertEquals(FLPMainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(email, UserSession.getInstance().username)
        // The server answers "true" for this username, so the account was created by the sign-in.
        assertEquals("true", URL(TestBackend.server.baseUrl() + "/api/Users?username=$email").readText())
    }
}
