/*
 * Builds a Subject from an id, a name and an optional category and description. Its signature
 * matches a four-string cursor mapper's creator.
 */
package com.evnelio.db.app

import studymodel.Subject

internal object StudyAreaFactory : (String, String, String?, String?) -> Subject {
    override fun invoke(studyId: String, name: String, category: String?, description: String?): Subject {
        return Subject(studyId, name, category, description)
    }
}
