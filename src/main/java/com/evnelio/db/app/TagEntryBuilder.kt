package com.evnelio.db.app

import tagmodel.Tag

/**
 * Builds a Tag field for field. tag_ becomes tagLabel and identifier becomes tagId, and nulls pass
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
            tagLabel = tag_,
            tagName = activityTagName,
            tagId = identifier,
            tagCategoryId = activityTagCategoryId
        )
    }
}
