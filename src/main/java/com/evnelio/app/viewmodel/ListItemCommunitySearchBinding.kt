package com.evnelio.app.viewmodel

internal class ListItemCommunitySearchBinding(
    private val viewModel: FLPFriendsListViewModel
) : Function1<FriendsViewState, Unit> {
    /**
     * Routes the same FriendsListState to showError or showToast, never both, depending on
     * state.showError.
     */
    override fun invoke(state: FriendsViewState) {
        val viewState = FriendsListState(state.items, state.title, state.subtitle, state.footer)
        if (state.showError) {
            viewModel.showError.value = viewState
        } else {
            viewModel.showToast.value = viewState
        }
    }
}
