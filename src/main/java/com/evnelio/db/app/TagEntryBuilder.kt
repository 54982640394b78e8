package com.evnelio.db.app

import tagmodel.Tag

/**
 * Builds a Tag field for field. tag_ becomes tag and identifier becomes identifier, and nulls pass
 * through.
 */
internal object TagEntryBuilder : (String, String?, String, Long?) -> Tag {

    override fun invoke(
        tag_: String,
        activityTagName: String?,
        identifier: String,
        activityTagCategoryId: Long?,
    ): Tag {
        return Tag(
            tag = tag_,
            colorID = activityTagName,
            identifier = identifier,
            useCount = activityTagCategoryId
        )
    }
}
