/*
 * Sets the comment-editing state to loading, then collects the remove-comment flow with a
 * collector bound to this comment ID.
 */
package com.evnelio.app.viewmodel

internal class DeleteCommentCoroutine(
    private val viewModel: ActivityThreadViewModel,
    private val commentId: String,
) {
    suspend fun run() {
        LoadingStateHelper.setLoading(viewModel.mutableEditingComment)
        viewModel.repository.removeComment(commentId).collect(ActivityThreadLikeCollector<Any?>(viewModel, commentId))
    }
}
