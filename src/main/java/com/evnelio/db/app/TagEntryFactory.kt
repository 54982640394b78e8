package com.evnelio.db.app

import tagmodel.Tag

/**
 * Builds a Tag field for field. tag becomes tagLabel and identifier becomes tagId, and nulls pass
 * through.
 */
internal object TagEntryFactory : (String, String?, String, Long?) -> Tag {
    override fun invoke(
        tag: String,
        activityTagName: String?,
        identifier: String,
        activityTagCategoryId: Long?,
    ): Tag {
        return Tag(
            tagLabel = tag,
            tagName = activityTagName,
            tagId = identifier,
            tagCategoryId = activityTagCategoryId
        )
    }
}
