/*
 * Does nothing when groupId is null; otherwise it sets group details to loading, then runs the
 * repository deletion and passes each result to DeleteGroupCollector.
 */
package com.evnelio.app.viewmodel

internal class DeleteGroupCoroutine(private val viewModel: FLPGroupViewModel) {

    suspend operator fun invoke() {
        if (viewModel.groupId == null) {
            return
        }
        viewModel.groupDetails.setLoading()
        viewModel.repository.deleteGroup(viewModel.groupId!!).collect(DeleteGroupCollector(viewModel))
    }
}
