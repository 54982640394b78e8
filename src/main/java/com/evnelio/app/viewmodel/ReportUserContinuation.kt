/*
 * Reports a user with the given type and message. It marks mutableEditingComment as loading and
 * sends the results to ActivityThreadLoadCollector.
 */
package com.evnelio.app.viewmodel

internal class ReportUserContinuation(
    private val viewModel: ActivityThreadViewModel,
    private val userId: String,
    private val reportType: Int,
    private val reportMessage: String
) {
    suspend fun execute() {
        viewModel.mutableEditingComment.setLoading()
        
        viewModel.repository.reportUser(userId, reportType, reportMessage)
            .collect(ActivityThreadLoadCollector<Any>(viewModel))
    }
}
