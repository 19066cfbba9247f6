/*
 * Lists string keys naming animations and classifies them: five keys count as state animations,
 * and every other string, including keys not listed here, counts as an emotion animation.
 */
package ru.melrano.sdakit.kpss

import androidx.annotation.Keep

@Keep
object KpssAnimationKeys {
    const val STATIC_IDLE = "static_idle"
    const val IDLE = "idle"
    const val LISTEN = "listen"
    const val SHAZAM = "shazam"
    const val TALK = "talk"
    const val LAUGH = "laugh"
    const val LOAD = "load"
    const val BESPOKOISTVO = "bespokoistvo"
    const val IGRIVOST = "igrivost"
    const val NEDOUMENIE = "nedoumenie"
    const val NEDOVOLSTVO = "nedovolstvo"
    const val NESOGLASIE = "nesoglasie"
    const val STRAKH = "strakh"
    const val OK_PRINYATO = "ok_prinyato"
    const val RADOST = "radost"
    const val SIMPATIYA = "simpatiya"
    const val SMUSHCHENNAYA_ULIBKA = "smushchennaya_ulibka"
    const val UDOVOLSTVIE = "udovolstvie"
    const val ZHDU_OTVET = "zhdu_otvet"
    const val ZADUMALSA = "zadumalsa"
    const val SOCHUVSTVIE = "sochuvstvie"
    const val PECHAL = "pechal"
    const val PODAVLENIYE_GNEVA = "podavleniye_gneva"
    const val VINOVATIY = "vinovatiy"
    const val ZAINTERESOVANNOST = "zainteresovannost"
    const val PREDVKUSHENIYE = "predvkusheniye"
    const val OUPS = "oups"
    const val NEZNAYU = "neznayu"

    // states
    fun isStateAnimation(key: String): Boolean =
        when (key) {
            // Only these five keys are states; STATIC_IDLE is not among them, so it is classed as
            // an emotion.
            LISTEN,
            SHAZAM,
            IDLE,
            LOAD,
            TALK,
                -> true
            else -> false
        }

    /**
     * Pure negation of isStateAnimation, so any string outside the state set, such as RADOST or a
     * misspelled key, returns true.
     */
    fun isEmotionAnimation(key: String): Boolean = !isStateAnimation(key)
}
