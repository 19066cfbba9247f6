package ru.selranex.car.templates;

/**
 * What the car screens report back: clicks on rows and actions, the range of list items that
 * became visible, the continue-in-car tap and the exit from an error screen.
 */
public interface ActionListener {
    void clicked(String action, String rowMarker, String screenMarker);

    void itemsVisible(String marker, int start, int count);

    void tapOnContinueInCar();

    void finishOnCriticalError();
}
