package com.evnelio.db.app

import names.NamePair

internal object NamePairMapper : (String, String) -> NamePair {
    /**
     * The first string becomes identifier and the second becomes name.
     */
    override fun invoke(identifier: String, name: String): NamePair {
        return NamePair(
            identifier = identifier,
            name = name
        )
    }
}
