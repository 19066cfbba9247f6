package ru.selranex.logging;

/**
 * Package-private, so only classes in ru.selranex.logging can implement or call it.
 */
interface IDeleteOldLogs {
    void deleteOldLogs();
}
