package ru.melrano.sdakit.vps.config

/**
 * The user's credentials that each VPS message is built with. The kit reads none of its members
 * yet.
 */
interface Credentials
