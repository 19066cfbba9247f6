/*
 * Holds an activity type and start time; isStillOrUnknown matches only "still" or "unknown",
 * case-sensitively.
 */
package ru.selranex.friendsonmap.domain.entity

data class UserActivity(
    val activityType: String,
    val startTime : Long
){
    fun isStillOrUnknown(): Boolean{
        return this.activityType == "still" || this.activityType == "unknown"
    }
}
