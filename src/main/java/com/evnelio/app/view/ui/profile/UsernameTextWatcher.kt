/*
 * Reacts to each username edit. Text equal to the view model's lastQuery is ignored. Otherwise the
 * trimmed text is stored as firstName, and a search is either started or reset.
 */
package com.evnelio.app.view.ui.profile

import android.text.Editable
import android.text.TextWatcher

class UsernameTextWatcher(
    private val fragment: UsernameFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        editable.toString().let { q ->
            if (fragment.viewModel.lastQuery != q) {
                // firstName holds the trimmed username, but the search below is given the untrimmed
                // field text.
                fragment.viewModel.firstName.value = q.trim()
                // The length check is inclusive; with counterMaxLength 20, a 20-character entry is
                // searched while a 21-character one resets the search.
                fragment.binding!!.let { binding ->
                    // Only search while the input fits within the counter limit
                    if (binding.nameLayout.counterMaxLength >= binding.usernameEditText.text?.length ?: 0) {
                        // Empty or whitespace-only text resets instead of searching.
                        if (binding.usernameEditText.text.isNullOrBlank()) {
                            fragment.viewModel.resetSearch()
                        } else {
                            fragment.viewModel.searchCountries(
                                binding.usernameEditText.text.toString())
                        }
                    } else {
                        // Text longer than counterMaxLength clears any earlier result rather than
                        // searching.
                        fragment.viewModel.resetSearch() }}}}
    }

}
