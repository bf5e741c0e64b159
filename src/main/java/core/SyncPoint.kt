/*
 * Query views at one location; a view is complete when its query has no limit. getCompleteView
 * returns the first such view or throws, and getQueryViews returns a copy.
 */
package core

import view.QueryView

class SyncPoint(private val views: List<QueryView>) {
    fun hasCompleteView(): Boolean = views.any { it.spec.loadsAllData() }

    fun getCompleteView(): QueryView =
        views.firstOrNull { it.spec.loadsAllData() } ?: throw IllegalStateException("No complete view")

    fun getQueryViews(): List<QueryView> = ArrayList(views)
}
