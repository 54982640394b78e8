package com.evnelio.db.app

import tagmodel.Tag

/**
 * Builds a Tag field for field. tag becomes tag and identifier becomes identifier, and nulls pass
 * through.
 */
internal object TagRecordFactory : (String, String?, String, Long?) -> Tag {
    override fun invoke(
        tag: String,
        activityTagName: String?,
        identifier: String,
        activityTagCategoryId: Long?,
    ): Tag {
        return Tag(
            tag = tag,
            colorID = activityTagName,
            identifier = identifier,
            useCount = activityTagCategoryId
        )
    }
}
