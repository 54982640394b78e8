/*
 * Builds a Study from an id, a name and an optional category and description. Its signature
 * matches a four-string cursor mapper's creator.
 */
package com.evnelio.db.app

import studymodel.Study

internal object StudyTagFactory : (String, String, String?, String?) -> Study {
    override fun invoke(studyId: String, name: String, category: String?, description: String?): Study {
        return Study(studyId, name, category, description)
    }
}
