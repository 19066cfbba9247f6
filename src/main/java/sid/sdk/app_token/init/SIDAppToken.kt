package sid.sdk.app_token.init

import androidx.fragment.app.FragmentActivity

import je.G_2

import org.koin.generated.DefaultKy.eIIIII1IIII1IIIIII
import org.koin.generated.DefaultKy.eIIIIIIIIIlI
import org.koin.generated.DefaultKy.eIIIIIIlIIIII
import org.koin.generated.DefaultKy.eIIIIIIlIlIIIIIIII
import org.koin.generated.DefaultKy.eIIIl1IIIII1IIIII
import org.koin.generated.DefaultKy.eIIlIIIIIIIIIIlIIII
import org.koin.generated.DefaultKy.eIl1IIIIIIIIIII1III
import org.koin.generated.DefaultKy.el1llllllllIl1ll
import org.koin.generated.DefaultKy.elIIIIlI
import org.koin.generated.DefaultKy.elIlIlll
import org.koin.generated.DefaultKy.ellll1llllIl1lllll
import org.koin.generated.DefaultKy.ellll1lllllI1llllll
import org.koin.generated.DefaultKy.elllllllIlll
import org.koin.generated.DefaultKy.elllllllll
import org.koin.generated.DefaultKy.elllllllll1llllll
import org.koin.generated.DefaultKy.elllllllllllllllIl

import sid.sdk.core.init.SID
import sid.sdk.global.models.LinkInformation
import sid.sdk.global.models.OIDCParams

import lazyinit.LazyFactory
import lazyinit.LazyHolder

object SIDAppToken {
    @JvmField
    internal val appTokenHolder: LazyHolder<SIDAppToken> = LazyFactory.create(ellll1llllIl1lllll.do_)

    /**
     * Declared inside the object, so callers need SIDAppToken in scope as receiver, for example
     * with(SIDAppToken).
     */
    val SID.AppToken: SIDAppToken
        get() = appTokenHolder.value

    fun checkAppTokenForValid() {
        eIIIIIIIIIlI.do_(null)
        val service = eIIIIIIlIIIII.do_.value as elllllllll1llllll

        // When this check fails, the error handler is called and no client work is started.
        if (!service.new__2.do_.cIlIlI1()) {
            val errorHandler: eIl1IIIIIIIIIII1III = service.try_
            (errorHandler as elIlIlll).do__2(eIIlIIIIIIIIIIlIIII.do_)
            return
        }

        // Logged only after the check passes, so rejected calls leave no such entry.
        elllllllllllllllIl.do__2("A_TOKEN_ELK", "checkAppTokenForValid", false, 12)
        val client: elllllllll = service.do_
        val callback = eIIIl1IIIII1IIIII(service)
        G_2.C((client.for_ as elllllllIlll).do__2(), null, null, eIIIIIIlIlIIIIIIII(client, callback, null), 3)
    }

    fun updateAppToken(oidcParams: OIDCParams) {
        eIIIIIIIIIlI.do_(null)
        val service = eIIIIIIlIIIII.do_.value as elllllllll1llllll

        // Same guard as checkAppTokenForValid; oidcParams are not consulted until the callback
        // below.
        if (!service.new__2.do_.cIlIlI1()) {
            val errorHandler: eIl1IIIIIIIIIII1III = service.try_
            (errorHandler as elIlIlll).do__2(eIIlIIIIIIIIIIlIIII.do_)
            return
        }

        elllllllllllllllIl.do__2("A_TOKEN_ELK", "updateAppToken", false, 12)
        val client: elllllllll = service.do_
        // oidcParams reach only the callback, not the check or the log call.
        val callback = ellll1lllllI1llllll(service, oidcParams)
        G_2.C((client.for_ as elllllllIlll).do__2(), null, null, eIIIIIIlIlIIIIIIII(client, callback, null), 3)
    }

    fun goToPartnerSSO(
        currentActivity: FragmentActivity,
        linkInformation: LinkInformation
    ) {
        // Unlike the token calls, this passes an object built from the activity instead of null.
        eIIIIIIIIIlI.do_(elIIIIlI(currentActivity))

        eIIIIIIlIIIII.do_(currentActivity, linkInformation, eIIIII1IIII1IIIIII.DEFAULT)
    }

    internal fun goToPartnerSSOReLogin(
        currentActivity: FragmentActivity,
        linkInformation: LinkInformation
    ) {
        eIIIIIIIIIlI.do_(el1llllllllIl1ll(currentActivity))

        // The only differences from goToPartnerSSO are the activity wrapper above and the RE_LOGIN
        // mode here.
        eIIIIIIlIIIII.do_(currentActivity, linkInformation, eIIIII1IIII1IIIIII.RE_LOGIN)
    }
}
