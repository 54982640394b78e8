package com.evnelio.app.view

import android.content.Intent
import com.evnelio.app.model.MediaService

internal class StopMediaServiceLambda(private val activity: FLPMainActivity) : (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
    // Stops the MediaService whatever the Boolean value is.
    activity.stopService(Intent(activity, MediaService::class.java))
  }
}
