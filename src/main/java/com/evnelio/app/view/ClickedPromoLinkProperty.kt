/*
 * A read-only property reference that reads clickedPromoLink from the BranchFlags receiver each
 * time get() is called, so it returns the flag's value at that moment rather than at construction.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.BranchFlags
import kotlin.jvm.internal.PropertyReference0Impl

// Bound property reference to BranchFlags.clickedPromoLink
internal class ClickedPromoLinkProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, BranchFlags::class.java, "clickedPromoLink", "getClickedPromoLink()Z", 0
) {
    override fun get(): Any? {
        // The cast throws ClassCastException if the receiver is not a BranchFlags.
        with (receiver as BranchFlags) {
            return clickedPromoLink
        }
    }
}
