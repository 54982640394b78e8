/*
 * Predicate that is true for a string equal to the captured id to remove.
 */
package com.evnelio.app.viewmodel

internal class StringEqualsPredicate(private val `$idToRemove`: String) : Function1<String, Boolean> {
    override fun invoke(p1: String): Boolean {
        return p1 == `$idToRemove`
    }
}
