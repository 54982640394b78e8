/*
 * Builds a Category from an identifier and a name, fitting the two-string mapper shape.
 */
package com.evnelio.db.app

import studymodel.Category

internal object NamePairMapper : (String, String) -> Category {
    override fun invoke(identifier: String, name: String): Category {
        return Category(
            identifier = identifier,
            name = name
        )
    }
}
