/*
 * Stand-in for the UL 3-D Secure certification test harness listener API (com.ults.listeners),
 * which is not served: only the members the 3DS SDK implements. The harness drives a challenge
 * screen through these calls.
 */
package com.ults.listeners;

public interface BaseSdkChallenge {
    ChallengeType getChallengeType();

    void clickCancelButton();
}
