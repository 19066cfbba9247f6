package ru.melrano.sdakit.vps.client.domain.messages

/**
 * The device description of the older protocol that a legacy device message carries. The kit
 * reads none of its members yet.
 */
interface LegacyClientInfo
