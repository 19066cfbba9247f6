package ru.melrano.sdakit.messages.domain.models.commands.requests

import ru.melrano.sdakit.messages.domain.models.commands.Command

/**
 * Command to start music recognition.
 */
interface StartMusicRecognitionCommand : Command
