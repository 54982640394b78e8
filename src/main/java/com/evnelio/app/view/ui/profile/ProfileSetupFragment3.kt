/*
 * Builds the goal-list screen of the profile setup flow and sizes its grid to the screen width.
 * The binding is inflated with the activity-scoped view model, so data-bound values are shared
 * with the other fragments of the same activity. Once the root view has a real width, the code
 * works out how many goal cells fit across and sets that as the span count of the list's grid
 * layout manager. If the root has already been laid out this happens right away; otherwise it
 * happens once, on the first layout change.
 */
package com.evnelio.app.view.ui.profile

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.AbstractGoalListBinding
import com.evnelio.app.R
import com.evnelio.app.util.dpToPx
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel
import kotlin.math.max

class ProfileSetupFragment3: Fragment() {
    
    /**
     * Scoped to the host activity, so every fragment of the activity that asks for this type gets
     * the same instance.
     */
    private val viewModel by activityViewModels<FLPProfileSetupViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: AbstractGoalListBinding? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = AbstractGoalListBinding.inflate(inflater, container, false).apply {
            // The layout's LiveData bindings only refresh while this owner is active.
            lifecycleOwner = this@ProfileSetupFragment3
            viewModel = this@ProfileSetupFragment3.viewModel
        }

        return binding!!.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Calculate span count based on available width for responsive grid
        val rootView = binding!!.root
        // The width can be trusted only after a layout pass with no new layout pending; before
        // that it may be zero or stale.
        if (rootView.isLaidOut && !rootView.isLayoutRequested) {
            val horizontalSpacing = 32.dpToPx()
            val cellWidth = resources.getDimensionPixelSize(R.dimen.goal_list_item_width) + horizontalSpacing
            val totalHorizontalPadding = 40.dpToPx()
            val availableWidth = rootView.width - totalHorizontalPadding
            // Integer division rounds down, so only whole cells count. For example, if 32.dpToPx()
            // is 64, 40.dpToPx() is 80, the item width is 200 and the root is 1080 wide, then
            // (1080 - 80) / 264 = 3. A root narrower than one cell still gets one column.
            val spanCount = max(1, availableWidth / cellWidth)

            val recycler = binding!!.goalList
            val layoutManager = recycler.layoutManager
            // Any other layout manager is left unchanged.
            if (layoutManager is androidx.recyclerview.widget.GridLayoutManager) {
                layoutManager.spanCount = spanCount
            }
        } else {
            rootView.addOnLayoutChangeListener(object: android.view.View.OnLayoutChangeListener {
                override fun onLayoutChange(v: android.view.View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener detaches itself, so the span count is set only on the first
                    // layout.
                    v.removeOnLayoutChangeListener(this)

                    val horizontalSpacing = 32.dpToPx()
                    val cellWidth = resources.getDimensionPixelSize(R.dimen.goal_list_item_width) + horizontalSpacing
                    val totalHorizontalPadding = 40.dpToPx()
                    val availableWidth = v.width - totalHorizontalPadding
                    val spanCount = max(1, availableWidth / cellWidth)

                    val recycler = binding!!.goalList
                    val layoutManager = recycler.layoutManager
                    if (layoutManager is androidx.recyclerview.widget.GridLayoutManager) {
                        layoutManager.spanCount = spanCount
                    }
                }
            })
        }
    }

    companion object
}
