/*
 * A bound, read-only property reference to groupCodeJoin on a given BranchFlags; each call to get
 * reads the current value from that receiver.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.BranchFlags
import kotlin.jvm.internal.PropertyReference0Impl

private class GroupCodeJoinReference(receiver: BranchFlags) : PropertyReference0Impl(
    receiver,
    BranchFlags::class.java,
    "groupCodeJoin",
    "getGroupCodeJoin()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as BranchFlags).groupCodeJoin
}
