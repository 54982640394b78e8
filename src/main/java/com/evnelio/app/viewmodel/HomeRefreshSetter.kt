package com.evnelio.app.viewmodel

class HomeRefreshSetter(
    private val viewModel: HomeViewModel
): kotlin.jvm.functions.Function0<kotlin.Unit>{
    override fun invoke() {
        // In edit mode no event is raised.
        if(!viewModel.editMode)
            viewModel.toastEvent.value = true

    }
}
