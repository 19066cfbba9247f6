/*
 * Gives the loyalty network calls a repository type without adding any members.
 */
package ru.selranex.dgismobile.gassdk.core.repo.loayalty

import ru.selranex.dgismobile.gassdk.core.network.services.loyalty.LoyaltyNetworkService

interface LoyaltyRepo : LoyaltyNetworkService
