/*
 * Drives tag management through its screen and dialogs against the server, with a new account made
 * before each test. serverTags reads the account's tags back from the server, tagDialog finds the
 * add/edit dialog by its fragment tag, and button takes one of that dialog's AlertDialog buttons.
 * Each test waits for the server and then for the screens before its next step.
 */
package com.evnelio.app

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.view.FLPManageTagsActivity
import com.evnelio.app.view.FLPTimerSetupActivity
import com.evnelio.app.view.ui.dialogs.TagDialogFragment
import com.evnelio.app.view.ui.dialogs.TagPickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TagsTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    lateinit var user: LoggedInUser

    @Before
    fun setUp() {
        user = LoggedInUser("tags${System.nanoTime()}@t4.test")
    }

    /**
     * The server's tags as JSON objects, each with its "tag" and "colorID" fields.
     */
    private fun serverTags() = user.get("/api/Stats/GetAllTags").asJsonObject["tags"].asJsonArray.map { it.asJsonObject }

    private fun tagDialog(activity: FLPManageTagsActivity) =
        activity.supportFragmentManager.findFragmentByTag("TagAddEditFragment") as TagDialogFragment

    private fun button(dialog: TagDialogFragment, which: Int) = (dialog.dialog as AlertDialog).getButton(which)

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun tagsAreCreatedRenamedRecolouredAndDeletedOnTheServer() {
        val manage = Robolectric.buildActivity(FLPManageTagsActivity::class.java).setup().get()
        val list = manage.binding.recyclerView
        // Row 0 is the add card, so the list is never empty once loaded: one row with no tags, two
        // after the create, and one again after the delete.
        waitFor("tag list") { manage.tagsViewModel.tagItems.value!!.isNotEmpty() }
        clickRow(list, 0) // the "add" card
        var dialog = tagDialog(manage)
        dialog.binding!!.inputText.setText("chemistry")
        dialog.binding!!.cardOne.tap()
        // The colour key the dialog holds after the colour card is tapped. It must reach the
        // server as colorID.
        val colour = dialog.viewModel.colorKey
        button(dialog, DialogInterface.BUTTON_POSITIVE).tap()
        waitFor("tag on the server") { serverTags().any { it["tag"].asString == "chemistry" && it["colorID"].asString == colour } }
        waitFor("tag listed") { manage.tagsViewModel.tagItems.value!!.size == 2 }

        clickRow(list, 1)
        dialog = tagDialog(manage)
        dialog.binding!!.inputText.setText("biology")
        dialog.binding!!.cardTwo.tap()
        val newColour = dialog.viewModel.colorKey
        // The second card must give another key, or the recolour check below would pass unchanged.
        assertTrue(newColour != colour)
        button(dialog, DialogInterface.BUTTON_POSITIVE).tap()
        // single() also proves the edit changed the existing tag rather than adding one.
        waitFor("renamed on the server") { serverTags().single().let { it["tag"].asString == "biology" && it["colorID"].asString == newColour } }
        // Row 1 is the first tag, after the add card.
        waitFor("renamed in the list") { rowTexts(list)[1].contains("biology", ignoreCase = true) }
        val setup = Robolectric.buildActivity(FLPTimerSetupActivity::class.java).setup().get()
        setup.binding.timerFooterInclude.tagButton.tap()
        ShadowLooper.idleMainLooper()
        val picker = setup.supportFragmentManager.findFragmentByTag("TagPickerFragment") as TagPickerDialog
        waitFor("picker's tags") { picker.viewModel.userTags.value?.isNotEmpty() == true }
        // All texts in the picker joined, passed as the assertion's message so a failure shows
        // what was offered.
        val offered = texts(picker.binding!!.root).joinToString()
        assertTrue(offered, offered.contains("biology", ignoreCase = true) && !offered.contains("chemistry", ignoreCase = true))

        clickRow(list, 1)
        dialog = tagDialog(manage)
        // The neutral button of the edit dialog deletes the tag.
        button(dialog, DialogInterface.BUTTON_NEUTRAL).tap()
        waitFor("deleted on the server") { serverTags().isEmpty() }
        waitFor("removed from the list") { manage.tagsViewModel.tagItems.value!!.size == 1 }
    }

    @Test
    fun anEmptyTagNameIsRefused() {
        val manage = Robolectric.buildActivity(FLPManageTagsActivity::class.java).setup().get()
        waitFor("tag list") { manage.tagsViewModel.tagItems.value!!.isNotEmpty() }
        clickRow(manage.binding.recyclerView, 0)
        val dialog = tagDialog(manage)
        // The colour is picked first, so only the blank name can keep the positive button
        // disabled. The looper is idled to let the dialog react to the text.
        dialog.binding!!.cardOne.tap()
        dialog.binding!!.inputText.setText("   ")
        ShadowLooper.idleMainLooper()
        assertFalse(button(dialog, DialogInterface.BUTTON_POSITIVE).isEnabled)
        // Tapped anyway, and the server must still have no tag afterwards.
        button(dialog, DialogInterface.BUTTON_POSITIVE).tap()
        ShadowLooper.idleMainLooper()
        assertTrue(serverTags().isEmpty())
    }

    @Test
    fun aTagMadeInTagManagementIsOfferedByThePickerWhichOpensTagManagement() {
        val manage = Robolectric.buildActivity(FLPManageTagsActivity::class.java).setup().get()
        waitFor("tag list") { manage.tagsViewModel.tagItems.value!!.isNotEmpty() }
        clickRow(manage.binding.recyclerView, 0)
        val dialog = tagDialog(manage)
        dialog.binding!!.inputText.setText("latin")
        dialog.binding!!.cardThree.tap()
        button(dialog, DialogInterface.BUTTON_POSITIVE).tap()
        waitFor("tag on the server") { serverTags().any { it["tag"].asString == "latin" } }

        val setup = Robolectric.buildActivity(FLPTimerSetupActivity::class.java).setup().get()
        setup.binding.timerFooterInclude.tagButton.tap()
        ShadowLooper.idleMainLooper()
        val picker = setup.supportFragmentManager.findFragmentByTag("TagPickerFragment") as TagPickerDialog
        waitFor("picker offers the tag") { picker.viewModel.userTags.value?.any { it.tag == "latin" } == true }
        // The picker's secondary button leads to tag management.
        picker.binding!!.secondaryButton.tap()
        ShadowLooper.idleMainLooper()
        assertEquals(FLPManageTagsActivity::class.java.name, shadowOf(setup).nextStartedActivity.component!!.className)
    }
}
