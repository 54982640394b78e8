/*
 * Shows the group's member count in one padded text view built in code. newInstance stores the
 * group code and the count in the arguments bundle, and onCreateView reads only the count. popup
 * is created empty along with the fragment.
 */
package com.evnelio.app.activities.groupdetails.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The messages tab of the group screen. [popup] is the message actions popup, which the screen
 * closes on Back while it shows.
 */
class MessagesFeedFragment : Fragment() {

    val popup = PopupWindow()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(requireContext())
        // A missing bundle or key falls back to 1, which gives "1 member". Any other count,
        // including 0, takes the plural: 3 gives "3 members".
        val members = arguments?.getInt(ARG_MEMBER_COUNT, 1) ?: 1
        text.text = if (members == 1) "1 member" else "$members members"
        text.setPadding(32, 16, 32, 16)
        return text
    }

    companion object {
        private const val ARG_GROUP_CODE = "groupCode"
        private const val ARG_MEMBER_COUNT = "memberCount"

        fun newInstance(groupCode: String, memberCount: Int): MessagesFeedFragment {
            val fragment = MessagesFeedFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_GROUP_CODE, groupCode)
                putInt(ARG_MEMBER_COUNT, memberCount)
            }
            return fragment
        }
    }
}
