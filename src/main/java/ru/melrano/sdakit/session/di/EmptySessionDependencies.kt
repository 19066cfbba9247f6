package ru.melrano.sdakit.session.di

import ru.melrano.sdakit.session.domain.SessionActivityHolder

internal class EmptySessionDependencies : SessionDependencies {
    override val sessionActivityHolder: SessionActivityHolder = SessionActivityHolder.create()
}
