/*
 * Turns title-and-callback pairs into Tabs with no drawable.
 */
@file:JvmName("TabSwitcherKt")

package ru.melrano.sdakit.designsystem.views.buttons

import ru.melrano.sdakit.designsystem.views.buttons.TabSwitcher.Tab

public fun createTabs(vararg tabs: Pair<String, () -> Unit>): List<Tab> = tabs.map { Tab(it.first, listener = it.second) }
