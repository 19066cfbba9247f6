package ru.tordabex.mobile.core.assistantb2c.sdk.domain

import ru.tordabex.mobile.core.assistantb2c.data.models.service.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface DomainEntity
