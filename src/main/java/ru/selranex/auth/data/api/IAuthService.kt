/*
 * Abstract contract for checking or refreshing a user's token, reporting success as Boolean.
 */
package ru.selranex.auth.data.api

import ru.selranex.qsdk.UserInfoProvider

internal abstract class IAuthService {

    abstract suspend fun checkCurrentToken(userInfo: UserInfoProvider): Boolean

    abstract suspend fun refreshToken(userInfo: UserInfoProvider): Boolean

}
