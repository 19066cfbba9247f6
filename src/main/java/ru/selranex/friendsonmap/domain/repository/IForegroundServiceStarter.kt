package ru.selranex.friendsonmap.domain.repository

interface IForegroundServiceStarter {
    /**
     * The default StartInfo has an empty reason, so the use case reports "fg-service".
     */
    fun launchService(startInfo: StartInfo = StartInfo())
    fun forceStopService()
    fun stopService()
    fun haveNessesaryPermission(): Boolean
}
