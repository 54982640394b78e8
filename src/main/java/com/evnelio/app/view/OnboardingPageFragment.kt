/*
 * Shows one onboarding page, with its content chosen by a page index passed in the fragment
 * arguments. onCreate reads the index. onCreateView inflates the layout with data binding and
 * attaches a ModalStateViewModel. onViewCreated then fills that view model's four observable
 * fields, which the layout is bound to, with the page's drawables and caption. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.evnelio.app.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.databinding.ItemIconBinding
import com.evnelio.app.R
import com.evnelio.app.viewmodel.ModalStateViewModel

class OnboardingPageFragment : Fragment() {
    companion object {
        /**
         * Argument key for the page index; pages 0 to 4 have content, and any other index shows an
         * empty page.
         */
        private const val BUNDLE_PAGE = "FRAGMENT_PAGE"
    }

    /**
     * Defaults to 0, so a fragment created without arguments shows the first page.
     */
    private var page = 0

    /**
     * Nullable so it can be dropped in onDestroyView; it is non-null only while the view exists.
     */
    private var binding: ItemIconBinding? = null
    /**
     * Scoped to this fragment by viewModels, so each page instance gets its own view model.
     */
    private val viewModel by viewModels<ModalStateViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt returns 0 when the key is absent, which again selects the first page.
        arguments?.let {
            page = it.getInt(BUNDLE_PAGE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_intro, container, false)
        // Giving the binding the view lifecycle owner lets the layout observe the view model's
        // fields, and stop when the view is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(viewModel)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val message = viewModel.statusMessage
        val image = viewModel.resultState
        val errorImage = viewModel.errorState
        val gifImage = viewModel.loadingState

        // Drawable resource ids shown on each onboarding page
        when(page) {
            // Page 1 sets only the animation and caption; the other two images are cleared to
            // null.
            1 -> {
                gifImage.value = 2131165697
                errorImage.value = null
                image.value = null
                message.value = "Study & work with others"
            }
            2 -> {
                gifImage.value = 2131165700
                errorImage.value = 2131165698
                image.value = 2131165699
                message.value = "Stay motivated while you focus"
            }
            3 -> {
                gifImage.value = 2131165703
                errorImage.value = 2131165701
                image.value = 2131165702
                message.value = "Visualize your progress over time"
            }
            4 -> {
                gifImage.value = 2131165706
                errorImage.value = 2131165704
                image.value = 2131165705
                message.value = "Find a supportive community"
            }
            0 -> {
                gifImage.value = 2131165696
                errorImage.value = 2131165694
                image.value = 2131165695
                message.value = "Easily manage & track your time"
            }
            else -> {
                gifImage.value = null
                errorImage.value = null
                image.value = null
                message.value = ""
            }
        }
    }
}
