/*
 * Holds the star and bullet characters as constants, each plain and padded with one space on
 * either side.
 */
package ru.selranex.car.templates;

public class Symbols {
    public static final String STAR = "\u2605";
    public static final String STAR_SPACED = " " + STAR + " ";

    public static final String BULLET = "\u2022";
    public static final String BULLET_SPACED = " " + BULLET + " ";
}
