/*
 * Stand-in for the input-mask library's (com.redmadrobot:input-mask-android, not served by Maven
 * Central) affinity strategies: how well a text fits a mask, used to pick among several masks.
 */
package com.redmadrobot.inputmask.model

enum class AffinityCalculationStrategy {
    /** Characters of the whole text the mask takes, less those it has to drop. */
    WHOLE_STRING,
}
