package com.evnelio.app.viewmodel

/**
 * Handles country selection change:
 * updates index, label, selected code, refreshes list items, revalidates form.
 */
internal class ProfileSetupUpdater(
    private val viewModel: FLPProfileSetupViewModel,
) : (CountryItem) -> Unit {
    override fun invoke(countryItem: CountryItem) {
        viewModel.selectedCountryIndex.value = countryItem.position
        viewModel.countryLabel.value = countryItem.countryDisplay
        viewModel.selectedCountryCode = countryItem.countryCode

        // Only the item whose position equals the new index ends up selected; a null list is
        // skipped.
        viewModel.countryItems.value?.forEach { item ->
            if (item is CountryItem) {
                (item as CountryItem).selected =
                    viewModel.selectedCountryIndex.value == (item as CountryItem).position
                (item as CountryItem).notifyPropertyChanged(83)
            }
        }

        // Validation runs last so it sees the updated country code.
        viewModel.updateCountryValid()
    }
}
