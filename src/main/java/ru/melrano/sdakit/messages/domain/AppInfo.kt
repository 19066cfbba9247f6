/*
 * Models each kind of app as a variant of one sealed type, and every variant carries a type label,
 * an id, the raw JSON string it came from and an optional project id. Variants read their JSON
 * through the shared json getter, which parses raw on each access. Each variant replaces the
 * data-class equality with a hand-written rule on one or two keys, so instances with different raw
 * text or settings can still count as the same app in sets and maps. A companion factory builds an
 * Embedded entry from a system name alone.
 */
package ru.melrano.sdakit.messages.domain

import androidx.annotation.Keep
import org.json.JSONException
import org.json.JSONObject

@Keep
sealed class AppInfo(
    val type: String,
    open val id: String,
    open val raw: String,
    open val projectId: String?,
    open val systemName: String? = "",
    open val affiliationType: String = ""
) {

    /**
     * Parses raw afresh on every access, so each read returns a new object and changes made to it
     * are not kept; when raw is not valid JSON, such as truncated text, the result is an empty
     * object instead of an exception.
     */
    val json: JSONObject
        get() = try {
            JSONObject(raw)
        } catch (jse: JSONException) {
            JSONObject()
        }

    @Keep
    data class Apk(
        override val id: String,
        override val raw: String,
        override val projectId: String? = null,
        override val affiliationType: String = ""
    ) : AppInfo(
        type = FrontendType.APK.typeName(),
        id = id,
        raw = raw,
        projectId = projectId,
        affiliationType = affiliationType
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing exact runtime classes instead of using is-checks means an Apk never equals
            // another variant, even one with the same id.
            if (other?.javaClass != Apk::class.java) return false
            other as Apk

            // Only id decides equality, so raw, projectId and affiliationType are ignored;
            // hashCode hashes the same field, so equal objects hash alike.
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }

    @Keep
    data class WebView(
        val uri: String,
        override val id: String,
        override val raw: String,
        override val projectId: String? = null,
        override val systemName: String? = "",
        override val affiliationType: String = "",
        val appearance: Appearance? = null,
        val showInTray: Boolean = true,
        val canvasType: CanvasType = CanvasType.ORDINARY,
        val availableOrientation: OrientationType = OrientationType.DEFAULT,
        val securityAccess: SecurityAccess = SecurityAccess(),
        val allowFastRunApp: Boolean = false
    ) : AppInfo(
        type = FrontendType.WEB_APP.typeName(),
        id = id,
        raw = raw,
        projectId = projectId,
        affiliationType = affiliationType
    ) {

        /**
         * With the defaults, external domains and file access are allowed and SSL pinning is off,
         * which is what a WebView built without this argument gets.
         */
        @Keep
        data class SecurityAccess(
            val allowExternalDomain: Boolean = true,
            val enableFileAccess: Boolean = true,
            val sslPinningEnabled: Boolean = false,
        )

        // Matched by system name when both have one, otherwise by id
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != WebView::class.java) return false
            other as WebView

            /**
             * Example: system names "maps" and "maps" with ids 1 and 2 are equal, but if either
             * name is null or empty, ids 1 and 2 make them unequal.
             */
            if (systemName.isNullOrEmpty() || other.systemName.isNullOrEmpty()) {
                if (id != other.id) return false
            } else {
                if (systemName != other.systemName) return false
            }
            return true
        }

        // Constant, since equal instances may differ in both id and system name
        override fun hashCode(): Int {
            return 0
        }
    }

    /**
     * Passes no systemName or affiliationType, so both keep the parent's empty-string defaults;
     * equality and hash use id only.
     */
    @Keep
    data class Dialog(
        override val id: String,
        override val raw: String,
        override val projectId: String? = null
    ) : AppInfo(
        type = FrontendType.DIALOG.typeName(),
        id = id,
        raw = raw,
        projectId = projectId
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != Dialog::class.java) return false
            other as Dialog

            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }

    /**
     * Not a data class, so equals, hashCode and toString are written out by hand. With the default
     * id, raw is {"applicationId" : "ru.melrano.smartapps.demo","frontendType": "DEMO"}.
     */
    class Demo(private val demoId: String = "ru.melrano.smartapps.demo") : AppInfo(
        type = "DEMO",
        id = demoId,
        raw = "{\"applicationId\" : \"$demoId\",\"frontendType\": \"DEMO\"}",
        projectId = "projectId"
    ) {

        /**
         * Overrides the parent's stored id with a getter over demoId, which holds the same value
         * passed up to the parent constructor.
         */
        override val id: String get() = demoId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != Demo::class.java) {
                // A Demo also matches a WebView whose raw text is the same, character for
                // character, as this Demo's generated raw; JSON that differs only in spacing or
                // key order compares unequal.
                if (other?.javaClass == WebView::class.java) {
                    other as WebView

                    if (raw != other.raw) return false
                    return true
                }
                return false
            }
            other as Demo

            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        /**
         * Prints only the id, because raw and type follow from it.
         */
        override fun toString(): String {
            return "Demo(id=$id)"
        }
    }

    @Keep
    data class Embedded(
        override val id: String,
        override val raw: String,
        override val projectId: String? = null,
        override val systemName: String,
        override val affiliationType: String = "",
        val appearance: Appearance? = null,
    ) : AppInfo(
        type = FrontendType.EMBEDDED_APP.typeName(),
        id = id,
        raw = raw,
        projectId = projectId,
        systemName = systemName,
        affiliationType = affiliationType
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != Embedded::class.java) return false
            other as Embedded

            // Only systemName decides equality and hash, so an entry from forEmbeddedApp with an
            // empty id still matches a fully described Embedded with the same system name.
            if (systemName != other.systemName) return false
            return true
        }

        override fun hashCode(): Int {
            return systemName.hashCode()
        }

        override fun toString(): String {
            return "Embedded(id=$id, raw=$raw, projectId=$projectId, systemName=$systemName, affiliationType=$affiliationType, appearance=$appearance)"
        }
    }

    /**
     * Uses the literal type "BILLING" instead of a FrontendType name, and equality and hash use id
     * only.
     */
    @Keep
    data class Billing(
        override val id: String,
        override val raw: String,
        override val projectId: String? = null,
        override val systemName: String? = null,
    ) : AppInfo(
        type = "BILLING",
        id = id,
        raw = raw,
        projectId = projectId,
        systemName = systemName
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != Billing::class.java) return false
            other as Billing

            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }

    /**
     * Equality and hash use id only, so two Chat entries that differ in appearance, botNickname,
     * c2bEnabled or showInTray still count as one.
     */
    @Keep
    data class Chat(
        override val id: String,
        override val raw: String,
        override val projectId: String? = null,
        override val affiliationType: String = "",
        val appearance: Appearance? = null,
        val botNickname: String? = null,
        val c2bEnabled: Boolean = false,
        val showInTray: Boolean = true,
    ) : AppInfo(
        type = FrontendType.CHAT_APP.typeName(),
        id = id,
        raw = raw,
        projectId = projectId,
        affiliationType = affiliationType
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != Chat::class.java) return false
            other as Chat

            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }

    companion object {
        @Keep
        fun forEmbeddedApp(systemName: String): Embedded {
            // Builds raw by joining strings and inserts systemName without escaping, so a name
            // containing a double quote yields text that json cannot parse, and json then returns
            // an empty object; FrontendType.EMBEDDED_APP goes in through its string form.
            val raw = "{" + "\"" + "frontendType" + "\":" + "\"" + FrontendType.EMBEDDED_APP + "\"" + ", " +
                    "\"" + "systemName" + "\":" + "\"" + systemName + "\"}"
            // The id is left empty because equality for Embedded rests on systemName alone; for
            // example, forEmbeddedApp("x") equals any Embedded whose systemName is "x".
            return Embedded(
                id = "",
                raw = raw,
                projectId = null,
                systemName = systemName
            )
        }
    }
}
