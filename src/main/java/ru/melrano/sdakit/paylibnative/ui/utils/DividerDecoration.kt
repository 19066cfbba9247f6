package ru.melrano.sdakit.paylibnative.ui.utils

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * Lines between the items of a vertical list.
 */
internal class DividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
