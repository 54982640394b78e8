/*
 * Turns the subject list into sections inside infoLayout. Subjects are reordered by a fixed
 * category order, and a header row is inflated whenever the category changes. Each subject then
 * becomes a chip in its section's flex layout, pre-selected from the view model's selectedItems,
 * with clicks sent to StudyChipClickListener.
 */
package com.evnelio.app.view.ui.profile

import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.databinding.ListItemFlexBinding
import studymodel.Subject
import com.evnelio.app.util.dpToPx
import com.evnelio.app.view.StudyIdButton

class SubjectChipsBuilder(
    private val fragment: ProfileSetupFragment2
) : (ArrayList<Subject>) -> Unit {

    override fun invoke(subjects: ArrayList<Subject>) {
        // Nothing is built while the fragment is detached from its activity.
        fragment.activity?.let { activity ->

            // Subjects are shown grouped by category in this fixed order
            val sorted: ArrayList<Subject> = ArrayList()
            // Subjects in any other category are dropped, and within a category the incoming order
            // is kept; for example [arts A, standardSciences B, arts C] becomes [B, A, C].
            sorted.addAll(subjects.filter { it.category == "standardSciences" })
            sorted.addAll(subjects.filter { it.category == "healthSciences" })
            sorted.addAll(subjects.filter { it.category == "engineering" })
            sorted.addAll(subjects.filter { it.category == "arts" })
            sorted.addAll(subjects.filter { it.category == "humanities" })
            sorted.addAll(subjects.filter { it.category == "socialSciences" })

            var itemBinding: ListItemFlexBinding? = null
            // Every subject in sorted has a non-null category, so the first one always opens a
            // section and itemBinding is set before any chip is added.
            var category: String? = null

            for (subject in sorted) {
                // A new section with a header starts whenever the category changes
                if (subject.category != category) {
                    // For the example above this runs twice, giving a standardSciences section
                    // holding B and an arts section holding A and C.
                    itemBinding = ListItemFlexBinding.inflate(
                        activity.layoutInflater,
                        fragment.binding!!.infoLayout
                    )
                    itemBinding.label.text = subject.categoryName
                    itemBinding.root.apply {
                        // The header is resized to full width and content height before it is
                        // added to infoLayout.
                        layoutParams = layoutParams.apply {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        fragment.binding!!.infoLayout.addView(this)
                    }

                    category = subject.category
                }

                itemBinding?.let { flexBinding ->
                    fragment.context?.let { context ->
                        flexBinding.flexLayout.apply {
                            addView(StudyIdButton(context, 2130903040).apply {
                                studyId = subject.identifier
                                outlineProvider = null
                                elevation = 0F
                                maxLines = 1
                                text = subject.name
                                isSelected = fragment.viewModel.selectedItems.contains(subject.identifier)
                                setCompoundDrawablesWithIntrinsicBounds(
                                    AppCompatResources.getDrawable(
                                        context,
                                        2131165821
                                    ), null, null, null
                                )
                                compoundDrawablePadding = 8.dpToPx()
                                // Only the left padding changes, to 10dp; the other sides keep the
                                // button's own values.
                                setPadding(
                                    10.dpToPx(),
                                    paddingTop,
                                    paddingRight,
                                    paddingBottom
                                )
                                setOnClickListener(StudyChipClickListener(fragment))
                            })
                            (getChildAt(childCount - 1).layoutParams as ViewGroup.MarginLayoutParams).apply {
                                // Sets the height of the chip just added to 36dp; assigning the
                                // params back makes the view apply the change.
                                height = 36.dpToPx()
                                getChildAt(childCount - 1).layoutParams = this
                            }
                        }
                    }
                }
            }
        }
    }
}
