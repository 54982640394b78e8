package com.evnelio.app.util

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evnelio.app.lock.FlipOffRecordManager
import com.evnelio.app.model.ExternalApplicationInfo
import com.evnelio.app.model.storage.ApplicationFlags
import com.evnelio.app.model.storage.BranchFlags
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.FLPPremiumActivity
import com.evnelio.app.ui.home.StatsListener
import com.evnelio.app.viewmodel.AcademicLevel
import com.google.android.material.snackbar.Snackbar
import com.revenuecat.purchases.CustomerInfo
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object AppUtils {

    /**
     * Set after a promotion was redeemed with the server; while enabled, [isPremium] answers
     * [premiumOverrideValue] until the purchase state is read again on the next start.
     */
    @JvmField
    var premiumOverrideEnabled: Boolean = false

    @JvmField
    var premiumOverrideValue: Boolean = false

    /**
     * Premium means at least one active RevenueCat entitlement.
     */
    @JvmStatic
    fun isPremium(customerInfo: CustomerInfo): Boolean {
        if (premiumOverrideEnabled) return premiumOverrideValue
        return customerInfo.entitlements.active.isNotEmpty()
    }

    /**
     * Opens the paywall, recording [source] as the premium source read by the purchase screen.
     */
    @JvmStatic
    fun checkPremiumStatus(context: Context, source: String, fromLogin: Boolean) {
        ApplicationFlags.premiumSource = source
        val intent = Intent(context, FLPPremiumActivity::class.java)
        intent.putExtra("intent_key_premium_from_login", fromLogin)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openPaywall(activity: Activity, source: String?) {
        checkPremiumStatus(activity, source ?: "N/A", false)
    }

    @JvmStatic
    fun startMainActivity(activity: Activity) {
        val intent = Intent(activity, FLPMainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Label of the Branch link that brought the user in, or null when none is stored.
     */
    @JvmStatic
    fun getBranchSourceLabel(): String? {
        return when {
            BranchFlags.clickedPromoLink -> "promo"
            BranchFlags.groupCodeJoin != null -> "group"
            BranchFlags.friendUsername != null -> "friend"
            BranchFlags.followUsername != null -> "follow"
            else -> null
        }
    }

    /**
     * The listener is attached to the positive button; the negative button only closes the dialog.
     */
    @JvmStatic
    fun showAlertDialog(
        activity: Context,
        title: String?,
        message: String? = null,
        positiveButtonText: String? = null,
        negativeButtonText: String? = null,
        listener: DialogInterface.OnClickListener? = null
    ) {
        val builder = AlertDialog.Builder(activity)
        if (title != null) builder.setTitle(title)
        if (message != null) builder.setMessage(message)
        if (positiveButtonText != null) builder.setPositiveButton(positiveButtonText, listener)
        if (negativeButtonText != null) builder.setNegativeButton(negativeButtonText, null)
        builder.show()
    }

    /**
     * Shows a short snackbar styled with [styleRes].
     */
    @JvmStatic
    fun showSnackbar(context: Context, view: View, message: String, styleRes: Int) {
        Snackbar.make(ContextThemeWrapper(context, styleRes), view, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Opens [url] in a browser; without one, a snackbar on [view] says so.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String, view: View?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            if (view != null) Snackbar.make(view, "No app found to open $url", Snackbar.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Slides the view down while fading it out, then hides it and restores its position.
     */
    @JvmStatic
    fun animDownFade(view: View) {
        view.animate()
            .translationY(view.height.toFloat())
            .alpha(0f)
            .setDuration(300)
            .withEndAction {
                view.visibility = View.GONE
                view.translationY = 0f
                view.alpha = 1f
            }
            .start()
    }

    @JvmStatic
    fun showPublicProfileInfo(fm: FragmentManager) {
        PublicProfileInfoDialog().show(fm, "public_profile_info")
    }

    /**
     * Tells the user that the profile details they enter are shown publicly.
     */
    class PublicProfileInfoDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return AlertDialog.Builder(requireContext())
                .setTitle("Public profile")
                .setMessage("This information is shown on your public profile.")
                .setPositiveButton("OK", null)
                .create()
        }
    }

    /**
     * Launchable apps other than this one, sorted by name.
     */
    @JvmStatic
    fun getExternalApps(context: Context): ArrayList<ExternalApplicationInfo> {
        val pm = context.packageManager
        val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val apps = ArrayList<ExternalApplicationInfo>()
        for (info in pm.queryIntentActivities(launcherIntent, PackageManager.MATCH_ALL)) {
            val packageName = info.activityInfo.packageName
            if (packageName == context.packageName || apps.any { it.packageName == packageName }) continue
            apps.add(ExternalApplicationInfo(info.loadLabel(pm).toString(), packageName))
        }
        apps.sortWith(ExternalAppNameComparator<ExternalApplicationInfo>())
        return apps
    }

    @JvmStatic
    fun parseStudentLevel(label: String?): AcademicLevel {
        return AcademicLevel.values().firstOrNull { it.label == label } ?: AcademicLevel.None
    }

    @JvmStatic
    fun getStudentLevelLabel(level: AcademicLevel): String {
        return level.label
    }

    /**
     * Seconds as hours and minutes, for example 5400 gives "1h 30m" when [compact] and
     * "1 hr 30 min" otherwise. Under a minute shows seconds; [maxUnits] limits the parts shown.
     */
    @JvmStatic
    fun formatDurationWithDefaults(seconds: Int, compact: Boolean = false, maxUnits: Int = 2): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        val parts = ArrayList<String>()
        if (hours > 0) parts.add(if (compact) "${hours}h" else "$hours hr")
        if (minutes > 0) parts.add(if (compact) "${minutes}m" else "$minutes min")
        if (hours == 0 && minutes == 0) parts.add(if (compact) "${secs}s" else "$secs sec")
        return parts.take(maxUnits).joinToString(" ")
    }

    /**
     * Seconds as hours and minutes; [showSeconds] adds the remaining seconds.
     */
    @JvmStatic
    fun formatDuration(seconds: Int, compact: Boolean = false, showSeconds: Boolean = false): String {
        if (!showSeconds || seconds < 60) return formatDurationWithDefaults(seconds, compact)
        val secs = seconds % 60
        val base = formatDurationWithDefaults(seconds - secs, compact)
        return if (secs == 0) base else base + " " + (if (compact) "${secs}s" else "$secs sec")
    }

    /**
     * Seconds in the compact form, for example 5400 gives "1h 30m".
     */
    /** The id of the resource named name of the given type ("drawable"...) in package pkg; 0 if none. */
    @JvmStatic
    fun getResourceId(name: String, type: String, pkg: String, context: Context): Int =
        context.resources.getIdentifier(name, type, pkg)

    /** The DownloadManager status (DownloadManager.STATUS_...) of the download downloadId; -1 if there is no such download. */
    @JvmStatic
    fun getDownloadStatus(context: Context, downloadId: Long): Int {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
        manager.query(android.app.DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getInt(cursor.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_STATUS))
        }
        return -1
    }

    /** Colours the activity's status bar. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    /** "1 hour 2 minutes", "45 minutes", "2 hours": a zero part is left out. */
    @JvmStatic
    fun formatHoursMinutes(hours: Int, minutes: Int): String = formatHoursMinutesPlural(hours, minutes, true)

    /** As [formatHoursMinutes]; without [plural] the units stay singular ("2 hour 5 minute"). */
    @JvmStatic
    fun formatHoursMinutesPlural(hours: Int, minutes: Int, plural: Boolean): String {
        val parts = ArrayList<String>()
        if (hours > 0) parts.add("$hours hour" + if (plural && hours != 1) "s" else "")
        if (minutes > 0 || hours == 0) parts.add("$minutes minute" + if (plural && minutes != 1) "s" else "")
        return parts.joinToString(" ")
    }

    @JvmStatic
    fun formatDurationShort(seconds: Int): String {
        return formatDurationWithDefaults(seconds, true)
    }

    /**
     * Milliseconds as a clock, "MM:SS" or "H:MM:SS".
     */
    @JvmStatic
    fun formatElapsedTime(millis: Long): String {
        return DateUtils.formatElapsedTime(millis / 1000)
    }

    /**
     * Seconds split into seconds, minutes, hours, days and weeks, in that order; [isMillis] takes
     * the value as milliseconds instead.
     */
    @JvmStatic
    fun splitDuration(value: Int, isMillis: Boolean): List<Long> {
        var rest = if (isMillis) value / 1000L else value.toLong()
        val seconds = rest % 60
        rest /= 60
        val minutes = rest % 60
        rest /= 60
        val hours = rest % 24
        rest /= 24
        val days = rest % 7
        val weeks = rest / 7
        return listOf(seconds, minutes, hours, days, weeks)
    }

    @JvmStatic
    fun formatTimestamp(millis: Long, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    }

    @JvmStatic
    fun formatTimestampCanada(millis: Long, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.CANADA).format(Date(millis))
    }

    /**
     * Epoch seconds relative to today: "Today", "Yesterday", "3 days ago" and so on.
     */
    @JvmStatic
    fun formatRelativeDay(epochSeconds: Long): String {
        return DateUtils.getRelativeTimeSpanString(
            epochSeconds * 1000L, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS
        ).toString()
    }

    /**
     * Hour and minute of the day in 12-hour form, for example 9 and 5 give "9:05 AM".
     */
    @JvmStatic
    fun formatTime12Hour(hour: Int, minute: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        return SimpleDateFormat("h:mm a", Locale.getDefault()).format(calendar.time)
    }

    @JvmStatic
    fun formatTime(hour: Int, minute: Int): String {
        return formatTime12Hour(hour, minute)
    }

    @JvmStatic
    fun sha256Hex(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { String.format("%02x", it) }
    }

    /** A count for a small stat box: "950", "1.2k", "3.4M" (at most one decimal, no trailing ".0"). */
    @JvmStatic
    fun formatCount(count: Double): String {
        val (value, suffix) = when {
            count >= 1_000_000 -> count / 1_000_000 to "M"
            count >= 1_000 -> count / 1_000 to "k"
            else -> return String.format(Locale.CANADA, "%,d", Math.round(count))
        }
        val text = String.format(Locale.CANADA, "%.1f", value)
        return (if (text.endsWith(".0")) text.dropLast(2) else text) + suffix
    }
}

/**
 * Makes the stats tab current before the dashboard shows it: the session records saved on the
 * device are read again and those still queued are sent to the server.
 */
fun prepareStatsTab(context: Context, statsListener: StatsListener) {
    FlipOffRecordManager.loadFromUserPrefs()
    FlipOffRecordManager.SendQueuedRecordsToServer(context)
}
