/*
 * Keeps cookies in memory, grouped by a domain key. For cookies from responses, the key is the
 * request host for host-only cookies and the cookie's domain otherwise. Saving replaces any cookie
 * with the same name, path and domain, and skips persistent cookies that are already expired.
 * loadForRequest looks up the request host and every parent suffix, filters by Cookie.matches and
 * expiry, and then prunes expired cookies from the whole store. The @Synchronized methods
 * serialise writes and pruning with each other, while the readers iterate the concurrent sets
 * without that lock.
 */
package ru.selranex.ai.agent.integration.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.util.concurrent.ConcurrentHashMap
import ru.selranex.logging.Log

class InMemoryCookieJar : CookieJar {

    private val cookieStore = ConcurrentHashMap<String, MutableSet<Cookie>>()

    /**
     * Strips one leading label per step. For example, "a.b.example.com" gives [a.b.example.com,
     * b.example.com, example.com, com], and the loop stops at "com" because it has no dot.
     */
    private fun getRelevantDomains(host: String): List<String> {
        val relevantDomains = mutableListOf<String>()
        var currentHost = host

        // Добавляем текущий хост
        relevantDomains.add(currentHost)

        // Добавляем все возможные родительские домены
        while (currentHost.contains('.')) {
            val parts = currentHost.split('.')
            if (parts.size <= 1) break

            currentHost = parts.drop(1).joinToString(".")
            relevantDomains.add(currentHost)
        }

        return relevantDomains.distinct()
    }

    /**
     * Session cookies, where persistent is false, never count as expired. A persistent cookie is
     * expired once expiresAt is at or before currentTime.
     */
    private fun isCookieExpired(cookie: Cookie, currentTime: Long): Boolean =
            cookie.persistent && cookie.expiresAt <= currentTime

    @Synchronized
    private fun removeExpiredCookies() {
        val currentTime = System.currentTimeMillis()
        cookieStore.values.forEach { cookies ->
            cookies.removeAll { isCookieExpired(it, currentTime) }
        }
        // Удаляем пустые сеты кук
        cookieStore.entries.removeAll { it.value.isEmpty() }
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookies.forEach { cookie ->
            val domain =
                    when {
                        cookie.hostOnly -> url.host
                        else -> cookie.domain
                    }

            if (domain != null) {
                val domainCookies = cookieStore.getOrPut(domain) { ConcurrentHashMap.newKeySet<Cookie>() }

                // Удаляем куку с таким же именем и путем
                domainCookies.removeAll {
                    it.name == cookie.name &&
                            it.path == cookie.path &&
                            it.domain == cookie.domain
                }

                // Добавляем куку только если она не истекла
                if (!cookie.persistent ||
                                cookie.expiresAt > System.currentTimeMillis()
                ) { // Если кука не истекла (или это сессионная кука)
                    domainCookies.add(cookie)
                }
            }
        }
    }

    @Synchronized
    fun addCookie(cookie: Cookie) {
        Log.d(TAG, "Adding cookie: ${cookie.name}")

        val targetDomain =
                when {
                    cookie.hostOnly -> cookie.domain
                    else -> cookie.domain
                }

        if (targetDomain == null) return

        // Получаем или создаем сет кук для домена
        val domainCookies = cookieStore.getOrPut(targetDomain) { ConcurrentHashMap.newKeySet<Cookie>() }
        Log.d(TAG, "Current cookies for domain $targetDomain: ${domainCookies.map { it.name }}")
        // Удаляем все куки с аналогичным именем, путем и доменом
        domainCookies.removeAll {
            it.name == cookie.name && it.path == cookie.path && it.domain == cookie.domain
        }

        // Проверяем срок действия перед добавлением
        if (!isCookieExpired(cookie, System.currentTimeMillis())) {
            domainCookies.add(cookie)
        }

        Log.d(TAG, "Updated cookies for domain $targetDomain: ${domainCookies.map { it.name }}")
    }

    /**
     * Cookie.matches checks host, path and the secure flag but not expiry, so expiry is tested
     * separately with one timestamp for the whole pass.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val currentTime = System.currentTimeMillis()
        val relevantDomains = getRelevantDomains(url.host)
        val applicableCookies = mutableListOf<Cookie>()

        // Проверяем куки для каждого релевантного домена
        relevantDomains.forEach { domain ->
            cookieStore[domain]?.forEach { cookie ->
                if (cookie.matches(url) && !isCookieExpired(cookie, currentTime)) {
                    // Добавляем куку только если она подходит по домену, пути и не истекла
                    applicableCookies.add(cookie)
                }
            }
        }

        // Удаляем истекшие куки
        removeExpiredCookies()

        return applicableCookies.toList()
    }

    fun clearAll() {
        cookieStore.clear()
    }

    // Метод для получения всех кук для конкретного домена
    fun getCookiesForDomain(domain: String): List<Cookie> {
        val relevantDomains = getRelevantDomains(domain)
        val cookies = mutableListOf<Cookie>()
        val currentTime = System.currentTimeMillis()

        relevantDomains.forEach { relevantDomain ->
            cookieStore[relevantDomain]?.let { domainCookies ->
                cookies.addAll(domainCookies.filter { !isCookieExpired(it, currentTime) })
            }
        }

        return cookies
    }

    /**
     * Scans all domains and returns the first unexpired cookie named "DA-BLOCK". If several
     * domains hold one, which is returned depends on ConcurrentHashMap iteration order.
     */
    fun getDaBlockCookie(): Cookie? {
        val currentTime = System.currentTimeMillis()
        cookieStore.values.forEach { cookies ->
            cookies.forEach { cookie ->
                if (cookie.name == "DA-BLOCK" && !isCookieExpired(cookie, currentTime)) {
                    return cookie
                }
            }
        }
        return null
    }

    /**
     * Joins every stored cookie as name=value separated by "; ". This includes expired cookies
     * that no load has pruned yet.
     */
    override fun toString(): String {
        return cookieStore.entries.flatMap { it.value }.joinToString("; ") {
            "${it.name}=${it.value}"
        }
    }

    private val TAG = "Grym/InMemoryCookieJar"
}
