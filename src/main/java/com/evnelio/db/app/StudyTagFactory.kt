package com.evnelio.db.app

import study.StudyTag

/**
 * Arguments follow cursor column order. Only the last two may be null.
 */
private object StudyTagFactory : (String, String, String?, String?) -> StudyTag {
    override fun invoke(studyId: String, name: String, category: String?, description: String?): StudyTag {
        return StudyTag(studyId, name, category, description)
    }
}
