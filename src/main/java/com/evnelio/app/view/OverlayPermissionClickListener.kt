/*
 * Handles acceptance in the overlay-permission dialog: it dismisses the dialog first, then asks
 * FullLockService to request the overlay permission for the focus setup activity.
 */
package com.evnelio.app.view

import android.content.DialogInterface
import com.evnelio.app.model.FullLockService

class OverlayPermissionClickListener(private val activity: FLPFocusSetupActivity) : DialogInterface.OnClickListener
{
    override fun onClick(dialogInterface : DialogInterface, optionIndex : Int)
    {
        // User accepted requesting overlay permission
        dialogInterface.dismiss()
        FullLockService.requestOverlaysPermissions(activity)
    }
}
