/*
 * Specializes the generic SharedDispatcher to NavEvent values, adding no members of its own.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.navigation

import ru.selranex.dgismobile.gassdk.core.utils.coroutines.SharedDispatcher

class NavEventDispatcher : SharedDispatcher<NavEvent>()
