/*
 * Takes the subject list that a flow emits and orders it into fixed category groups. It keeps only
 * the subjects whose identifier is in areaIds, then publishes (name, identifier) pairs to the
 * profile view model's studyList and calls updateAddLabel.
 */
package com.evnelio.app.viewmodel

import studymodel.Subject
import kotlinx.coroutines.flow.FlowCollector

internal class AreasOfStudyCollector<T>(private val viewModel: FLPProfileViewModel, private val areaIds: ArrayList<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: the flow must emit a List<Subject>, or this line throws
        // ClassCastException.
        val subjects = value as List<Subject>
        val sorted = ArrayList<Subject>()
        // Each filter keeps the original order within its category, and subjects in any other
        // category are dropped.
        sorted.addAll(subjects.filter { it.category == "standardSciences" })
        sorted.addAll(subjects.filter { it.category == "healthSciences" })
        sorted.addAll(subjects.filter { it.category == "engineering" })
        sorted.addAll(subjects.filter { it.category == "arts" })
        sorted.addAll(subjects.filter { it.category == "humanities" })
        sorted.addAll(subjects.filter { it.category == "socialSciences" })
        // The result follows the category order, not the order of areaIds.
        sorted.removeAll(sorted.filter { !areaIds.contains(it.identifier) })
        val arrayList = ArrayList<Pair<String, String>>()
        for (item in sorted) {
            arrayList.add(item.name to item.identifier)
        }
        viewModel.studyList.value = arrayList
        viewModel.updateAddLabel()
    }
}
