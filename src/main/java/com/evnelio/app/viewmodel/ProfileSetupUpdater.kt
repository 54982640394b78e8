/*
 * Runs when a country is picked. It copies the country's position, label and code into the view
 * model, re-marks selection on the listed toggles, then revalidates the country field.
 */
package com.evnelio.app.viewmodel

/**
 * Handles country selection change:
 * updates index, label, selected code, refreshes list items, revalidates form.
 */
internal class ProfileSetupUpdater(
    private val viewModel: FLPProfileSetupViewModel,
) : (ToggleViewModel) -> Unit {
    override fun invoke(countryItem: ToggleViewModel) {
        viewModel.selectedCountryIndex.value = countryItem.position
        viewModel.countryLabel.value = countryItem.countryDisplay
        viewModel.selectedCountryCode = countryItem.countryCode

        // Each toggle is compared with the index set just above. A null list does nothing, and
        // items that are not ToggleViewModel are skipped.
        viewModel.countryItems.value?.forEach { item ->
            if (item is ToggleViewModel) {
                (item as ToggleViewModel).selected =
                    viewModel.selectedCountryIndex.value == (item as ToggleViewModel).position
                (item as ToggleViewModel).notifyPropertyChanged(83)
            }
        }

        viewModel.updateCountryValid()
    }
}
