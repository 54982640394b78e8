/*
 * Blocks the replyTarget user, showing loading on mutableEditingComment and handing each emitted
 * result to ActivityThreadReportCollector.
 */
package com.evnelio.app.viewmodel

class BlockUserContinuation(private val viewModel: ActivityThreadViewModel) {
    suspend operator fun invoke() {
        // With no target, no request is made and no loading state is set.
        val target = viewModel.replyTarget ?: return
        LoadingStateHelper.setLoading(viewModel.mutableEditingComment)
        val result = viewModel.repository.blockUser(target)
        result.collect(ActivityThreadReportCollector<Any?>(viewModel))
    }
}
