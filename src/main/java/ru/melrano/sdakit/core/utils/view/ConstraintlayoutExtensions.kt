package ru.melrano.sdakit.core.utils.view

import androidx.constraintlayout.widget.ConstraintHelper

/** Изменяет список идентификаторов перечисленных вьюх из [ConstraintHelper]. */
fun ConstraintHelper.updateReferencedIds(block: (MutableSet<Int>) -> Unit) {
    // Converting to a set drops duplicate ids. Assigning the array back is what applies the
    // change.
    referencedIds.toMutableSet().apply(block).also { updatedIds ->
        referencedIds = updatedIds.toIntArray()
    }
}
