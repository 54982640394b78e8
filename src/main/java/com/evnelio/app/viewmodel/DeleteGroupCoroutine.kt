package com.evnelio.app.viewmodel

internal class DeleteGroupCoroutine(private val viewModel: FLPGroupViewModel) {

    suspend operator fun invoke() {
        // Without a group id, neither loading nor deletion happens.
        if (viewModel.groupId == null) {
            return
        }
        setLoading(viewModel.groupDetails)
        viewModel.repository.deleteGroup(viewModel.groupId!!).collect(DeleteGroupCollector(viewModel))
    }
}
