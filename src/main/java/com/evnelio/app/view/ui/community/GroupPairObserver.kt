/*
 * Opens a group by handing each emitted pair's first and second strings, in that order, to
 * CommunityFragment.openGroup.
 */
package com.evnelio.app.view.ui.community

class GroupPairObserver(private val fragment: CommunityFragment) : Function1<Pair<String, String>, Unit> {
    override fun invoke(p1: Pair<String, String>) {
        CommunityFragment.openGroup(fragment, p1.first, p1.second)
    }
}
