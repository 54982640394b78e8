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
 * A finished 30-minute session with one 5-minute break, as the timer's summary uploads it (ending now, or
 * early today when today is younger than the session); answers its id.
 */
fun uploadSession(user: LoggedInUser, tag: String): String {
    val offset = java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000
    val todayStart = java.time.LocalDate.now().atStartOfDay().toEpochSecond(java.time.ZoneOffset.ofHours(offset))
    val endSeconds = maxOf(System.currentTimeMillis() / 1000, todayStart + 1900)
    return user.call("POST", "/api/EvnelioOffRecords", "{\"utcOffset\":$offset,\"blocks\":[{\"StartTime\":${endSeconds - 1800}," +
        "\"EndTime\":$endSeconds,\"TimeSelected\":1800,\"Category\":\"$tag\",\"ProductiveTime\":1500,\"BreakTime\":300}]," +
        "\"pauses\":[{\"StartTime\":${endSeconds - 900},\"EndTime\":${endSeconds - 600}}]}").asString
}

/** Presses the positive button of a dialog fragment's AlertDialog. */
fun confirmYes(dialog: androidx.fragment.app.DialogFragment) {
    (dialog.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    ShadowLooper.idleMainLooper()
}

/** Lays out a list and taps the row at [position] where the row (or the first view inside it) takes clicks. */
fun clickRow(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
    // the screen's own layout pass may leave the list no height under Robolectric, so it is laid out on its own
    ShadowLooper.idleMainLooper()
    val exactly = android.view.View.MeasureSpec.EXACTLY
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(2400, exactly))
    list.layout(0, 0, 1080, 2400)
    val row = (0 until list.childCount).map { list.getChildAt(it) }
        .first { list.getChildViewHolder(it).bindingAdapterPosition == position }
    // what the next frame would do for the freshly bound row
    androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(row)?.executePendingBindings()
    check(clickable(row)?.performClick() == true) { "row $position takes no click" }
    ShadowLooper.idleMainLooper()
}

private fun clickable(view: android.view.View): android.view.View? = when {
    view.hasOnClickListeners() -> view
    view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
    else -> null
}
