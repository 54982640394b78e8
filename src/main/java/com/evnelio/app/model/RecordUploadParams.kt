package com.evnelio.app.model

import R1.b_2

data class RecordUploadParams(
    @b_2("utcOffset") val utcOffset: Int,
    @b_2("blocks") val sessions: ArrayList<SessionParams>,
    @b_2("pauses") val pauses: ArrayList<PauseParams>,
    @b_2("manualEntry") val manualEntry: Boolean = false
)
