package ru.selranex.dgismobile;

/** A screen on the launcher that is told of back presses and of touches outside its fragments. */
public interface OutsideClickHandler {
    /** isBack is true for a back press, false for a touch outside; returns true when consumed. */
    boolean handleOutsideClick(boolean isBack);
}
