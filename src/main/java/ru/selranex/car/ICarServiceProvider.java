package ru.selranex.car;

import androidx.car.app.CarContext;
import androidx.car.app.navigation.NavigationManager;

/**
 * What the screen controller and the binder callback need from the car service: the car context,
 * the navigation manager and the way back to the native part.
 */
public interface ICarServiceProvider {
    CarContext getCarContext();

    boolean isCarContextReady();

    NavigationManager getNavigationManager();

    boolean getIsNavigating();

    boolean isAlertSupported();

    SurfaceRenderer getSurfaceRenderer();

    boolean isRerun();

    void setIsRerun(boolean isRerun);

    void clicked(String screens, String controls, String buttonNum);

    void itemsVisible(String screen, int firstVisible, int lastVisible);

    void tapOnContinueInCar();

    void unbindNavigationService();

    void finishCarApp();

    void finishOnCriticalError();
}
