/*
 * Predicate that matches a pair whose second value equals the captured id to remove.
 */
package com.evnelio.app.viewmodel

internal class PairSecondEqualsPredicate(private val `$idToRemove`: String) :
    Function1<Pair<String, String>, Boolean> {
    override fun invoke(p1: Pair<String, String>): Boolean {
        return p1.second == `$idToRemove`
    }
}
