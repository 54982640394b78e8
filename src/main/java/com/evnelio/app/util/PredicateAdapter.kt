/*
 * Wraps a Kotlin lambda as a `java.util.function.Predicate` that accepts any nullable value.
 */
package com.evnelio.app.util

import java.util.function.Predicate

class PredicateAdapter(private val predicate: (Any?) -> Boolean): Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return predicate(t)
    }
}
