/*
 * Stand-in for the UL 3-D Secure certification test harness listener API (com.ults.listeners),
 * which is not served: only the members the 3DS SDK implements. The harness drives a challenge
 * screen through these calls.
 */
package com.ults.listeners;

public enum ChallengeType {
    SINGLE_TEXT_INPUT, SINGLE_SELECT, MULTI_SELECT, OUT_OF_BAND, HTML_UI
}
