/*
 * Shows one content card, passed in the launching intent as a serialized SessionSettings under the
 * key "contentCard". The card supplies the titles, colors and presets (listed through
 * PresetAdapter), plus the images that Picasso loads. A broadcast receiver listens for
 * DownloadManager completions. On success it rebuilds a local path from the preset's URL and hands
 * it to downloadContent, which starts a lock session through LockLauncher. The receiver reads
 * preset, downloadManager and progressDialog through getters, so it only acts when those fields
 * are already set. onDestroy removes the download identified by downloadId if that download is
 * still paused, pending or running.
 */
package com.evnelio.app.activities

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.R
import com.evnelio.app.adapters.PresetAdapter
import com.evnelio.app.backend.LockLauncher
import com.evnelio.app.backend.SessionSettings
import com.evnelio.app.backend.Task
import com.evnelio.app.customviews.MessageDialog
import com.evnelio.app.network.ServerController
import com.evnelio.app.util.AppUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File

class ContentSelectActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Layout set
        setContentView(R.layout.activity_contentselect)

        // Back Button
        findViewById<ImageButton>(R.id.contentBackButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // Download
        try {
            // Any exception here is swallowed and downloadManager stays null. The receiver and
            // onDestroy both handle a null manager.
            this.downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        } catch (e: Exception) {
        }

        // Setup download receiver
        registerReceiver(
            object : BroadcastReceiver() {
                // Runs for every download-complete broadcast, not just this screen's download. The
                // progress dialog is dismissed first, whatever the outcome.
                override fun onReceive(ctxt: Context, intent: Intent) {
                    // Dismiss progress dialog
                    val dialog: MessageDialog? = getProgressDialog()
                    if (dialog != null) dialog.dismiss()

                    // Check download status
                    val extras = intent.getExtras()
                    if (extras != null) {
                        val q = DownloadManager.Query()
                        // The row is selected by the id carried in the broadcast, not by
                        // downloadId.
                        q.setFilterById(extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID))

                        val manager: DownloadManager? = getDownloadManager()
                        val c: Cursor? = manager?.query(q)

                        // moveToFirst returns false for an empty result, for example an id the
                        // manager no longer knows, and then nothing happens.
                        if (c != null && c.moveToFirst()) {
                            val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            // Every status other than successful goes to the failure branch.
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                println("Download Success")
                                // Start timer with downloaded audio
                                if (getPreset() != null) {
                                    // The local path is rebuilt from the last segment of the
                                    // preset's URL. For example, ".../audio/rain.mp3" maps to
                                    // "<app downloads>/Evnelio/rain.mp3", so it must match where the
                                    // download was saved.
                                    val file: Uri =
                                        Uri.parse(preset!!.fileUrl)
                                    // getExternalFilesDir can return null when external storage is
                                    // unavailable. In that case no session starts.
                                    val directory: File? =
                                        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    if (directory != null) {
                                        val dir: String = directory.getAbsolutePath()
                                        val path: String =
                                            dir + "/Evnelio/" + file.lastPathSegment
                                        val audioFile = File(path)
                                        // The session starts only if a file exists at the rebuilt
                                        // path. Otherwise the successful download is ignored
                                        // without any message.
                                        if (audioFile.exists()) {
                                            this@ContentSelectActivity.downloadContent(
                                                path,
                                                preset!!
                                            )
                                        }
                                    }
                                }
                            } else {
                                println("Download Failed?")
                            }
                        }
                    }
                }
            },
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )

        // Get Content Card
        var textColor: Int = Color.parseColor("#FFFFFF")

        // The safe cast gives null when the extra is missing or of another type. Every later read
        // uses ?., so the screen still opens with the layout's defaults and white text.
        val contentCard: SessionSettings? = getIntent()?.getSerializableExtra("contentCard") as? SessionSettings

        // Set Title Text
        findViewById<TextView>(R.id.titleLabel).setText(contentCard?.name)

        // Set Subtitle Text
        val subtitle: String? = contentCard?.imageUrl
        // The subtitle row shows the card's imageUrl string and is hidden when that value is null
        // or empty.
        if (subtitle != null && !subtitle.isEmpty()) {
            findViewById<TextView>(R.id.subTitleLabel).setText(subtitle)
            findViewById<TextView>(R.id.subTitleLabel).setVisibility(View.VISIBLE)
        } else findViewById<TextView>(R.id.subTitleLabel).setVisibility(View.GONE)

        // Sound
        val soundName: String? = contentCard?.soundName

        // Content Colors
        val mainColor: String? = contentCard?.thumbnail
        val textColorHex: String? = contentCard?.sessionTitle

        // Colors are applied only when both strings are non-empty. Color.parseColor accepts forms
        // such as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for strings it
        // cannot parse.
        if (!mainColor.isNullOrEmpty() && !textColorHex.isNullOrEmpty()) {
            val mainColorInt: Int = Color.parseColor(mainColor)
            // textColor stays white unless this branch runs. Whichever value results is also
            // passed to PresetAdapter below.
            textColor = Color.parseColor(textColorHex)

            findViewById<ConstraintLayout>(R.id.rootLayout).setBackgroundColor(mainColorInt)
            findViewById<ConstraintLayout>(R.id.poweredByContainer).setBackgroundColor(mainColorInt)

            findViewById<TextView>(R.id.poweredByLabel).setTextColor(textColor)
            findViewById<TextView>(R.id.poweredByActionLabel).setTextColor(textColor)
            findViewById<ImageView>(R.id.poweredByArrow).setColorFilter(textColor)

            findViewById<TextView>(R.id.titleLabel).setTextColor(textColor)
            findViewById<TextView>(R.id.subTitleLabel).setTextColor(textColor)
            findViewById<ImageButton>(R.id.contentBackButton).setColorFilter(textColor)

            findViewById<ProgressBar>(R.id.loadingLogo)
                .setIndeterminateTintList(ColorStateList.valueOf(textColor))
        }

        // Presets
        val presets = contentCard?.presets
        // Without presets the RecyclerView gets no layout manager or adapter and shows nothing.
        if (presets != null) {
            val layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.contentList).setLayoutManager(layoutManager)
            val adapter = PresetAdapter(presets, this, textColor, soundName)
            findViewById<RecyclerView>(R.id.contentList).setAdapter(adapter)
        }

        // Powered by soundName
        val soundNameText: String? = contentCard?.soundName
        // An empty sound name hides both labels. The arrow is handled separately by the URL check
        // below, so it can still show without them.
        if (!soundNameText.isNullOrEmpty()) {
            findViewById<TextView>(R.id.poweredByLabel).setText("Powered by " + soundNameText)
        } else {
            findViewById<TextView>(R.id.poweredByActionLabel).setVisibility(View.GONE)
            findViewById<TextView>(R.id.poweredByLabel).setVisibility(View.GONE)
        }

        // Company URL
        val companyUrl: String? = contentCard?.soundUrl
        // The container becomes clickable only when a URL is present. Without a URL only the arrow
        // is hidden.
        if (!companyUrl.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.poweredByContainer).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Log event
                    val map: HashMap<String, Any> = HashMap<String, Any>()
                    val soundNameStr: String? = contentCard?.soundName
                    // A missing sound name is logged as "N/A" so the map never holds a null value
                    // under that key.
                    map.put("company_name", if (soundNameStr != null) soundNameStr else "N/A")
                    map.put("company_url", companyUrl)
                    // The event is sent before the link is opened, so it is recorded even when no
                    // app can open the URL.
                    ServerController.sendEvent(
                        this@ContentSelectActivity,
                        "content_company_url",
                        map
                    )

                    // Load page
                    try {
                        // Load Link
                        val intent: Intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(companyUrl)
                        )
                        // startActivity throws ActivityNotFoundException when no installed app
                        // handles the URI. That case shows a warning dialog, while any other
                        // exception is only logged.
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // Invalid url
                        val dialog = MessageDialog.create(
                            this@ContentSelectActivity,
                            MessageDialog.DialogState.Warning
                        )
                        dialog.setTitleText(getString(R.string.Error))
                        dialog.setPrimaryButton(
                            getString(R.string.Ok),
                            null
                        )
                        dialog.show()
                    } catch (e: Exception) {
                        Log.d("Intent failure", "Could not load url")
                    }
                }
            })
        } else findViewById<ImageView>(R.id.poweredByArrow).setVisibility(View.GONE)

        // Images to load
        var video: String? = contentCard?.soundFile
        // Only strings longer than 10 characters are loaded. A null or shorter value leaves the
        // spinner and image view as the layout defines them.
        if (video != null && video.length > 10) {
            val picasso: Picasso = Picasso.get()
            picasso.load(video)
                .into(findViewById<ImageView>(R.id.promoLogoView), object : Callback {
                    // On error both the spinner and the image view are hidden. On success only the
                    // spinner is hidden and the loaded image stays.
                    override fun onError(e: Exception) {
                        findViewById<ProgressBar>(R.id.loadingLogo).setVisibility(View.GONE)
                        findViewById<ImageView>(R.id.promoLogoView).setVisibility(View.GONE)
                    }

                    override fun onSuccess() {
                        findViewById<ProgressBar>(R.id.loadingLogo).setVisibility(View.GONE)
                    }
                })
        }

        var backgroundGif: String? = contentCard?.sessionUrl

        // A non-empty sessionUrl takes priority. Otherwise sessionType is looked up as a drawable
        // name in this app's package and set directly on the background view.
        if (!backgroundGif.isNullOrEmpty()) {
            val picasso: Picasso = Picasso.get()
            picasso.load(backgroundGif)
                .into(findViewById<ImageView>(R.id.backgroundImageView))
        } else if (contentCard != null) {
            val resource: String? = contentCard.sessionType
            if (!resource.isNullOrEmpty()) {
                val resourceId: Int = AppUtils.getResourceId(
                    resource,
                    "drawable",
                    getPackageName(),
                    this
                )
                findViewById<ImageView>(R.id.backgroundImageView).setImageResource(resourceId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Remove download task if still in progress
        val status: Int = AppUtils.getDownloadStatus(this, this.downloadId)
        // Only in-flight states lead to removal. Downloads that already succeeded or failed are
        // left alone.
        if (
            status == DownloadManager.STATUS_PAUSED ||
            status == DownloadManager.STATUS_PENDING ||
            status == DownloadManager.STATUS_RUNNING
        ) {
            val manager: DownloadManager? = this.downloadManager
            if (manager != null) manager.remove(this.downloadId)
        }
    }

    fun downloadContent(localFilePath: String, preset: Task) {
        // The session length comes from the preset's duration, and the downloaded file's path is
        // passed along with the preset. The remaining arguments are fixed values.
        LockLauncher.startCasualLock(
            preset.duration,
            "Self",
            "content",
            preset,
            null,
            localFilePath,
            true,
            this,
            false,
            false
        )
    }

    fun getPreset(): Task? {
        return this.preset
    }

    fun getDownloadManager(): DownloadManager? {
        return this.downloadManager
    }

    fun getProgressDialog(): MessageDialog? {
        return this.progressDialog
    }

    /**
     * Read by the download receiver. While it is null, a successful download does not start a
     * session.
     */
    internal var preset: Task? = null
    private var downloadManager: DownloadManager? = null
    /**
     * Starts at 0 and is used both for the status check and for the remove call in onDestroy.
     */
    internal var downloadId: Long = 0
    /**
     * Dismissed whenever any download completes. While it is null there is nothing to dismiss.
     */
    internal var progressDialog: MessageDialog? = null
}
