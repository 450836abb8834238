/*
 * Orders admin messages by generated_at, smallest first, so the earliest generated message sorts
 * first.
 */
package app.admin

import `in`.bririlix.android.model.AdminMessageData

class AdminMessageComparator : Comparator<AdminMessageData> {
    override fun compare(o1: AdminMessageData, o2: AdminMessageData): Int {
        return o1.generated_at.compareTo(o2.generated_at)
    }
}
