package ru.selranex.logging;

/** Log levels; the name is the letter that prefixes a line in the file and tracer logs. */
enum LogLevel {
    V, D, I, W, E
}
