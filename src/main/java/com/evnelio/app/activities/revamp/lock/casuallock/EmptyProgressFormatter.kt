/*
 * Formats every progress value as an empty string, so the indicator shows no text.
 */
package com.evnelio.app.activities.revamp.lock.casuallock

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator

object EmptyProgressFormatter : CircularProgressIndicator.ProgressTextAdapter {
  override fun formatText(time: Double): String = ""
}
