package com.evnelio.app.viewmodel

import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback

/**
 * Intercom status callback that ignores both outcomes.
 */
class IntercomStatusHandler : IntercomStatusCallback {
    /**
     * Failures are dropped, so callers never learn an Intercom call failed.
     */
    override fun onFailure(intercomError: IntercomError) {}
    override fun onSuccess() {}
}
