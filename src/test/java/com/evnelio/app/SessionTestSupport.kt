package com.evnelio.app

import android.content.SharedPreferences
import org.robolectric.RuntimeEnvironment
import com.evnelio.app.model.storage.UserInfo
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import java.util.concurrent.TimeUnit
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.view.FLPTimerActivity
import com.evnelio.app.view.FLPTimerSetupActivity
import com.evnelio.app.view.FLPTimerSummaryActivity
import com.evnelio.app.view.TimerFragment
import com.evnelio.app.view.ui.dialogs.TagPickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * A user logged in on the stand-in server, with the credentials stored where the app's login stores them
 * (encrypted preferences and UserInfo), and plain HTTP calls as that user to check what the server holds.
 */
class LoggedInUser(val email: String) {

    val token: String

    init {
        TestBackend.server
        val login = call("POST", "/api/Account/ProductivitySocialLogin", "{\"Token\":\"$email\"}", auth = false).asJsonObject
        token = login.get("token").asString
        val app = RuntimeEnvironment.getApplication() as EvnelioApplication
        val component = app.generatedComponent() as AppSingletonComponent
        (component.sharedPreferencesProvider.get() as SharedPreferences).edit()
            .putString("USER_PREF_USERNAME", email).putString("USER_PREF_PASSWORD", token).commit()
        UserInfo.loginEmail = email
        UserInfo.firstName = "Tess"
    }

    fun call(method: String, path: String, body: String? = null, auth: Boolean = true): JsonElement {
        val conn = open(method, path, body, auth)
        check(conn.responseCode == 200) { "$method $path: ${conn.responseCode}" }
        return JsonParser.parseString(conn.inputStream.bufferedReader().readText())
    }

    fun status(method: String, path: String): Int = open(method, path, null, true).responseCode

    private fun open(method: String, path: String, body: String?, auth: Boolean): HttpURLConnection {
        val conn = URL(TestBackend.server.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        if (auth) conn.setRequestProperty("Authorization", "Basic " +
            Base64.getEncoder().encodeToString("$email:$token".toByteArray()))
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        return conn
    }

    fun get(path: String) = call("GET", path)
}

/** Runs the main looper until [condition] holds (network calls run on Dispatchers.IO), failing after a few seconds. */
fun waitFor(what: String, timeoutMs: Long = 8000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // app code also waits on the main looper's clock (delay), which runs only when time is moved on
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
        Thread.sleep(50)
    }
}

/**
 * Records a session as a user does: timer setup with 25 minutes and [tag] (one of the user's tags on the server),
 * 5 minutes counted, a 2-minute break, then stop and save; answers the summary the timer opens, once it has
 * uploaded the session (its id is the summary's viewModel.pendingName).
 */
fun recordWithTimer(tag: String, opened: MutableList<org.robolectric.android.controller.ActivityController<*>> = mutableListOf()): FLPTimerSummaryActivity {
    val setup = Robolectric.buildActivity(FLPTimerSetupActivity::class.java).setup().get()
    // 25 minutes, as the duration picker reports it, on the timer (not stopwatch) side
    setup.viewModel.setToStopwatch(false)
    setup.viewModel.durationChanged(0, 25)
    // the tag picker offers the user's tags from the server
    setup.binding.timerFooterInclude.tagButton.tap()
    ShadowLooper.idleMainLooper()
    val picker = setup.supportFragmentManager.findFragmentByTag("TagPickerFragment") as TagPickerDialog
    waitFor("tags") { picker.viewModel.userTags.value?.any { it.tag == tag } == true }
    val chosen = picker.viewModel.userTags.value!!.first { it.tag == tag }
    picker.viewModel.selectTag(chosen.identifier, chosen.tag, chosen.colorID)
    picker.binding!!.primaryButton.tap()
    ShadowLooper.idleMainLooper()
    assertEquals(tag, setup.viewModel.selectedTagName.value)

    setup.binding.secondaryButton.tap()
    var started: Intent? = null
    waitFor("timer start") { shadowOf(setup).nextStartedActivity?.also { started = it } != null }
    assertEquals(FLPTimerActivity::class.java.name, started!!.component!!.className)
    assertEquals(25 * 60, CurrentTimer.duration)
    assertEquals(tag, CurrentTimer.tag)

    val timerScreen = Robolectric.buildActivity(FLPTimerActivity::class.java, started).setup()
    val timer = timerScreen.get()
    waitFor("timer running") { CurrentTimer.isActive }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
    val fragment = timer.supportFragmentManager.fragments.filterIsInstance<TimerFragment>().first()
    fragment.binding!!.breakButton.tap()
    ShadowLooper.idleMainLooper()
    confirmYes(timer.supportFragmentManager.findFragmentByTag("InfoDialogFragment") as DialogFragment)
    assertTrue(CurrentTimer.isPaused)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
    fragment.binding!!.breakButton.tap()
    ShadowLooper.idleMainLooper()
    assertFalse(CurrentTimer.isPaused)
    fragment.binding!!.endButton.tap()
    ShadowLooper.idleMainLooper()
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).tap()
    waitFor("summary") { shadowOf(timer).nextStartedActivity?.also { started = it } != null }
    assertEquals(FLPTimerSummaryActivity::class.java.name, started!!.component!!.className)
    val summary = Robolectric.buildActivity(FLPTimerSummaryActivity::class.java, started).setup().also { opened += it }.get()
    // the timer screen finished on saving; Android destroys it (Robolectric leaves it running)
    assertTrue(timer.isFinishing)
    timerScreen.pause().stop().destroy()
    waitFor("upload") { CurrentTimer.uploaded }
    return summary
}

/** Presses the positive button of a dialog fragment's AlertDialog. */
fun confirmYes(dialog: androidx.fragment.app.DialogFragment) {
    (dialog.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).tap()
    ShadowLooper.idleMainLooper()
}

/** Lays out a list's screen at the phone's size and taps the row at [position] where the row (or the first view inside it) takes clicks. */
fun clickRow(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
    ShadowLooper.idleMainLooper()
    list.scrollToPosition(position) // as a finger scrolls the row into view
    layOutList(list)
    val row = (0 until list.childCount).map { list.getChildAt(it) }
        .first { list.getChildViewHolder(it).bindingAdapterPosition == position }
    // what the next frame would do for the freshly bound row
    androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(row)?.executePendingBindings()
    check(clickable(row)?.tap() == true) { "row $position takes no click" }
    ShadowLooper.idleMainLooper()
}

private fun clickable(view: android.view.View): android.view.View? = when {
    view.hasOnClickListeners() -> view
    view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
    else -> null
}

/** Lays out [view] at the phone screen's size. */
fun layOut(view: android.view.View) {
    val metrics = view.resources.displayMetrics
    val exactly = android.view.View.MeasureSpec.EXACTLY
    view.measure(android.view.View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, exactly), android.view.View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, exactly))
    view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
}

/** Lays out a list's screen at the phone's size and answers the texts each of its rows shows there, one string a row. */
fun rowTexts(list: androidx.recyclerview.widget.RecyclerView): List<String> {
    ShadowLooper.idleMainLooper()
    layOutList(list)
    return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
        androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(row)?.executePendingBindings()
        texts(row).joinToString(" ")
    }
}

/**
 * Lays out the whole screen of [list] (its root view) at the phone's size, as a frame does, and fails when the list is
 * shown and its adapter holds rows but the screen leaves it no height or it lays out no row.
 */
private fun layOutList(list: androidx.recyclerview.widget.RecyclerView) {
    layOut(list.rootView)
    val rows = list.adapter?.itemCount ?: 0
    if (!list.isShown || rows == 0) return
    check(list.height > 0) { "the list holds $rows rows but has no height on the screen" }
    check(list.childCount > 0) { "the list holds $rows rows but lays out none on the screen" }
    check(list.getGlobalVisibleRect(android.graphics.Rect())) { "the list holds $rows rows but lies off the screen" }
}

/**
 * Lays out [control]'s screen at the phone's size and answers the words a user sees on it: the shown texts in its row
 * of its parent (inside it, laid over it or beside it: centred within its height). Fails when the control itself is not on the screen.
 */
fun wordOn(control: android.view.View): String {
    layOut(control.rootView)
    val area = android.graphics.Rect()
    check(control.isShown && control.getGlobalVisibleRect(area)) { "the control is not on the screen" }
    fun words(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> {
            val shown = android.graphics.Rect()
            val inRow = view.isShown && view.getGlobalVisibleRect(shown) && shown.centerY() in area.top until area.bottom
            listOfNotNull(view.text.toString().takeIf { inRow && it.isNotBlank() })
        }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { words(view.getChildAt(it)) }
        else -> emptyList()
    }
    return words(control.parent as android.view.View).joinToString(" ")
}

/** The texts shown under [view], in order. */
fun texts(view: android.view.View): List<String> = when (view) {
    is android.widget.TextView -> listOf(view.text.toString())
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Lays out [root] (a window's decor view) at the phone's size and draws it into a bitmap, as a frame
 * does, once the rows' pending bindings have run; returns [list]'s rows as laid out, top to bottom.
 */
fun drawScreen(root: android.view.View, list: androidx.recyclerview.widget.RecyclerView? = null): List<android.view.View> {
    ShadowLooper.idleMainLooper()
    val size = root.resources.displayMetrics
    val exactly = android.view.View.MeasureSpec.EXACTLY
    repeat(2) { // the second pass lays out rows with their bound values
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(size.widthPixels, exactly),
            android.view.View.MeasureSpec.makeMeasureSpec(size.heightPixels, exactly))
        root.layout(0, 0, size.widthPixels, size.heightPixels)
        list?.let { (0 until it.childCount).forEach { i ->
            androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it.getChildAt(i))?.executePendingBindings() } }
    }
    root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(size.widthPixels, size.heightPixels,
        android.graphics.Bitmap.Config.ARGB_8888)))
    return list?.let { (0 until it.childCount).map { i -> it.getChildAt(i) } }.orEmpty()
}

/**
 * Fails the running test when an exception is left uncaught on the main thread, as it would crash the app on a
 * phone (exceptions thrown in the main thread's coroutines end there and would otherwise only be printed).
 */
class FailOnCrash : org.junit.rules.TestRule {
    override fun apply(base: org.junit.runners.model.Statement, description: org.junit.runner.Description) =
        object : org.junit.runners.model.Statement() {
            override fun evaluate() {
                val main = Looper.getMainLooper().thread
                var crash: Throwable? = null
                main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> if (crash == null) crash = e; throw e }
                try {
                    base.evaluate()
                } finally {
                    main.uncaughtExceptionHandler = null
                }
                crash?.let { throw AssertionError("uncaught on the main thread: $it", it) }
            }
        }
}

/**
 * Taps this view as a finger does: lays its screen out at the phone's size, fails when the view is not shown or
 * has no width or height, then clicks it.
 */
fun android.view.View.tap(): Boolean {
    runPendingBindings(rootView) // as the frame before a finger's tap does
    layOut(rootView)
    checkTappable(runCatching { resources.getResourceEntryName(id) }.getOrDefault(javaClass.simpleName))
    return performClick()
}

/** Fails when this laid-out view is not shown or has no width or height, so no finger can reach it. */
private fun android.view.View.checkTappable(name: String) {
    check(isShown) { "$name is not shown" }
    check(width > 0 && height > 0) { "$name has no size (${width}x$height)" }
}

/** Taps the row at [position] of a list such as a dialog's or popup's menu, as [tap] does a view. */
fun android.widget.AdapterView<*>.tapItem(position: Int): Boolean {
    layOut(rootView)
    val row = checkNotNull(getChildAt(position - firstVisiblePosition)) { "row $position is not laid out" }
    row.checkTappable("row $position")
    return performItemClick(row, position, adapter.getItemId(position))
}

private fun runPendingBindings(view: android.view.View) {
    androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(view)?.executePendingBindings()
    if (view is android.view.ViewGroup) (0 until view.childCount).forEach { runPendingBindings(view.getChildAt(it)) }
}
