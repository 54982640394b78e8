/*
 * Closes the group activity on any callback value; the boolean is ignored.
 */
package com.evnelio.app.view

internal class GroupFinishListener(
    val activity: FLPGroupActivity
) : (Boolean) -> Unit {
    override fun invoke(finishOnSuccess: Boolean) = activity.finish()

}
