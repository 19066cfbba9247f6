package ru.melrano.sdakit.messages.processing.domain

import org.json.JSONException
import org.json.JSONObject
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.MessageEventDispatcher
import ru.melrano.sdakit.messages.domain.models.MessageEvents
import ru.melrano.sdakit.messages.domain.models.commands.Command
import ru.melrano.sdakit.messages.domain.models.commands.CommandEventsModelPublisher
import ru.melrano.sdakit.messages.domain.models.commands.SmartAppDataCommand
import ru.melrano.sdakit.messages.domain.models.commands.requests.ActionCommand
import ru.melrano.sdakit.messages.processing.domain.executors.ExternalExecutorsSetter

/**
 * Carries out a server command: a host's executor for its type goes first; else an action goes to
 * the message event watchers with the app it came for, and a smart app's data to its server
 * actions. Every command is then published to the command observers.
 */
internal class SystemMessageExecutorImpl(
    private val messageEventDispatcher: MessageEventDispatcher,
    private val commandEventsModelPublisher: CommandEventsModelPublisher,
    private val serverActionEventsModel: ServerActionEventsModelImpl,
    loggerFactory: LoggerFactory
) : SystemMessageExecutor, ExternalExecutorsSetter {

    private val logger = loggerFactory.get("SystemMessageExecutorImpl")
    private val externalExecutors = LinkedHashMap<Class<out Command>, SystemMessageExecutor>()

    override fun setExecutor(commandType: Class<out Command>, executor: SystemMessageExecutor) {
        synchronized(externalExecutors) { externalExecutors[commandType] = executor }
    }

    override fun execute(command: Command, appInfo: AppInfo?) {
        val external = synchronized(externalExecutors) {
            externalExecutors.entries.firstOrNull { it.key.isInstance(command) }?.value
        }
        when {
            external != null -> external.execute(command, appInfo)
            command is ActionCommand -> messageEventDispatcher.dispatch(MessageEvents.Event(command.actionType, appInfo))
            command is SmartAppDataCommand -> try {
                serverActionEventsModel.publish(JSONObject(command.payload))
            } catch (e: JSONException) {
                logger.w(e) { "Smart app data is not JSON" }
            }
        }
        commandEventsModelPublisher.publish(command)
    }
}
