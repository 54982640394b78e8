/*
 * Wraps a possibly null name in a StudyName. Its signature matches StringMappingAdapter's mapper.
 */
package com.evnelio.db.app

import studymodel.StudyName

private object StudyNameFactory : Function1<String?, StudyName> {
    override fun invoke(name: String?): StudyName {
        return StudyName(name)
    }
}
