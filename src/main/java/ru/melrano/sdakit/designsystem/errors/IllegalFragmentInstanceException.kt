package ru.melrano.sdakit.designsystem.errors

/**
 * Thrown when a design-system dialog fragment is created without the arguments its newInstance
 * puts into it (e.g. restored by the framework without them).
 */
class IllegalFragmentInstanceException :
    IllegalStateException("Fragment must be created through its newInstance method")
