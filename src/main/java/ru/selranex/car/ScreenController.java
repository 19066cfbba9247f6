/*
 * Keeps a stack of GenericScreen objects that mirrors the screens pushed onto the car app
 * library's ScreenManager, and changes both together. Push, pop, pop-to, pop-to-root and remove
 * first act on the ScreenManager through the top screen and then trim the local stack to match, so
 * the two stay aligned. Screens are found by string marker, taking the lowest stack index that
 * matches. carContextReady must run first, because every creation path stops while the template
 * factory is null; template actions are forwarded to the ICarServiceProvider.
 */
package ru.selranex.car;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.ScreenManager;

import java.util.Stack;

import ru.selranex.car.templates.ActionListener;
import ru.selranex.car.templates.Helper;
import ru.selranex.car.templates.TemplateFactory;
import ru.selranex.logging.Log;

public class ScreenController implements ActionListener {
  private static final String TAG = "Grym/ScreenController";
  private static final String SPLASH_MARKER = "SplashScreen";
  /**
   * Index 0 is the root screen, usually the splash, and peek() is the top. Continue-in-car and
   * crash screens go to the ScreenManager only and are never recorded here.
   */
  private final Stack<GenericScreen> mScreens = new Stack<>();

  private ICarServiceProvider mCarServiceProvider;
  private TemplateFactory mTemplateFactory;

  public ScreenController(ICarServiceProvider carServiceProvider) {
    mCarServiceProvider = carServiceProvider;
  }

  public GenericScreen activeScreen() {
    if (mScreens.isEmpty()) {
      return null;
    }

    return mScreens.peek();
  }

  public void carContextReady() {
    // Create template factory
    try {
      Log.i(TAG, "carContextReady!");

      // Passing this as the ActionListener routes template actions back through this controller.
      // If construction throws, mTemplateFactory stays null and every screen-creating method
      // returns early.
      mTemplateFactory = new TemplateFactory(mCarServiceProvider.getCarContext(), this);
    } catch (Throwable e) {
      Log.e(TAG, "mTemplateFactory create error: ", e);
    }
  }

  public void continueInCarMessage() {
    try {
      if (mTemplateFactory == null) {
        Log.w(TAG, "continueInCarMessage, template factory is null!");
        return;
      }

      if (mScreens.isEmpty()) {
        Log.w(TAG, "continueInCarMessage, screens stack is empty!");
        return;
      }

      final CarContext carContext = mCarServiceProvider.getCarContext();
      if (carContext == null) {
        Log.w(TAG, "continueInCarMessage, car context is null!");
        return;
      }

      final String appName = Helper.getApplicationName(mCarServiceProvider.getCarContext().getApplicationContext());
      final String message = carContext.getResources().getString(ru.selranex.dgismobile.R.string.continue_in_car_message, appName);
      final String buttonText = carContext.getResources().getString(ru.selranex.dgismobile.R.string.continue_in_car_button_text);

      final Screen screen = new ContinueScreen(carContext, mTemplateFactory, appName, buttonText, message);
      // Screen.getScreenManager returns the car context's ScreenManager, so the message lands on
      // the same host stack as the tracked screens.
      final ScreenManager screenManager = screen.getScreenManager();

      // With six or more tracked screens, the top one is popped by its own marker before the
      // message is pushed. For example, with 6 tracked, screenPop leaves 5. screenPop's one-screen
      // guard cannot trigger here.
      if (mScreens.size() >= 6) {
        screenPop(mScreens.peek().getMarker());
      }
      screenManager.push(screen);
    } catch (Throwable e) {
      Log.e(TAG, "continueInCarMessage: ", e);
    }
  }

  public void continueInCarInProgressMessage() {
    try {
      if (mTemplateFactory == null) {
        Log.w(TAG, "continueInCarInProgressMessage, template factory is null!");
        return;
      }

      if (mScreens.isEmpty()) {
        Log.w(TAG, "continueInCarInProgressMessage, screens stack is empty!");
        return;
      }

      final CarContext carContext = mCarServiceProvider.getCarContext();
      if (carContext == null) {
        Log.w(TAG, "continueInCarInProgressMessage, car context is null!");
        return;
      }

      final String appName = Helper.getApplicationName(mCarServiceProvider.getCarContext().getApplicationContext());
      final String message = carContext.getResources().getString(ru.selranex.dgismobile.R.string.continue_in_car_progress_text, appName);

      // Empty title and button text give a message-only screen shown while the hand-off is in
      // progress.
      final Screen screen = new ContinueScreen(carContext, mTemplateFactory, "", "", message);
      final ScreenManager screenManager = screen.getScreenManager();

      if (mScreens.size() >= 6) {
        screenPop(mScreens.peek().getMarker());
      }
      screenManager.push(screen);
    } catch (Throwable e) {
      Log.e(TAG, "continueInCarInProgressMessage: ", e);
    }
  }

  public void crashMessage(String title, String text) {
    try {
      if (mTemplateFactory == null) {
        Log.w(TAG, "Template factory is null!");
        return;
      }

      final CarContext carContext = mCarServiceProvider.getCarContext();
      if (carContext == null) {
        Log.w(TAG, "called crashMessage with null carContext!");
        return;
      }

      // Unlike the continue messages, this one needs no tracked screen, so it can appear even
      // before the splash exists.
      final Screen screen = new CrashScreen(carContext, mTemplateFactory, title, text);
      final ScreenManager screenManager = screen.getScreenManager();

      if (mScreens.size() >= 6) {
        screenPop(mScreens.peek().getMarker());
      }
      screenManager.push(screen);
    } catch (Throwable e) {
      Log.e(TAG, "crashMessage: ", e);
    }
  }

  public GenericScreen createScreen(String template, String marker, String data) {
    final CarContext carContext = mCarServiceProvider.getCarContext();
    if (carContext == null) {
      Log.e(TAG, "[CarContext] The context is empty in createScreen!");
      return null;
    }

    if (mTemplateFactory == null) {
      Log.e(TAG, "[CarContext] Template factory is null!");
      return null;
    }

    // Only a warning is logged here; the screen is still created.
    if (!mCarServiceProvider.isCarContextReady()) {
      Log.w(TAG, "[CarContext] Creating screen when car context is not fully ready,"
              + "template: " + template
              + " marker: " + marker);
    }

    Log.i(TAG, "[CarContext] Creating screen, carContextReady,"
            + "template: " + template
            + " marker: " + marker
            + " data: " + data);

    SurfaceRenderer renderer = null;
    // Only the root screen gets the provider's surface renderer; every later screen is built with
    // null.
    if (mScreens.isEmpty()) {
      // The first screen gets the surface renderer of the car service provider
      renderer = mCarServiceProvider.getSurfaceRenderer();
    }
    return new GenericScreen(carContext, mTemplateFactory, template, marker, data, this, renderer);
  }

  /**
   * Scans from the bottom (index 0) upward and returns the first matching index, or -1 when none
   * match.
   */
  public int findScreen(String marker) throws Throwable {
    for (int i = 0; i < mScreens.size(); i++) {
      GenericScreen screen = mScreens.get(i);
      if (screen.getMarker().equals(marker)) {
        return i;
      }
    }

    return -1;
  }

  @Override
  public void finishOnCriticalError() {
    mCarServiceProvider.finishOnCriticalError();
  }

  /**
   * screenIdx counts from the bottom. When the screen's handleBack returns true, that screen and
   * every screen above it are popped from mScreens only, not from the ScreenManager. For example,
   * with size 4 and index 2, two pops leave indices 0 and 1. An out-of-range index throws and is
   * logged.
   */
  public void handleBack(int screenIdx) {
    try {
      GenericScreen screen = mScreens.get(screenIdx);
      if (!screen.handleBack()) {
        return;
      }

      // There shouldn't be screens over the one that received back handler,
      // if there are - pop them
      if (screenIdx < mScreens.size() - 1) {
        Log.e(TAG, "Got 'back' over multiple screens!");
      }

      for (int i = screenIdx, size = mScreens.size(); i < size; ++i) {
        mScreens.pop();
      }
    } catch (Throwable e) {
      Log.e(TAG, "handleBack: ", e);
    }

  }

  /**
   * Returns "" when fewer than two screens are tracked or on exception. Otherwise it returns the
   * top marker; mScreens is not popped here, so that is the marker of the screen that was on top
   * when back was pressed.
   */
  public String handleOnBackPressed() {
    try {
      if (mScreens.size() < 2) {
        // ignoring back pressed because there's less than 2 screen,
        // system will handle it
        Log.i(TAG, "handleOnBackPressed: ignoring back press because there's less than 2 screens!");
        return "";
      }

      if (mScreens.peek().handleBack()) {
        Log.i(TAG, "handleOnBackPressed @ " + mScreens.peek().getMarker());
        mScreens.peek().getScreenManager().pop();
      } else {
        Log.i(TAG, "handleOnBackPressed ignored @ " + mScreens.peek().getMarker());
      }

      return mScreens.peek().getMarker();
    } catch (Throwable e) {
      Log.e(TAG, "handleOnBackPressed exception: ", e);
    }

    return "";
  }

  @Override
  public void itemsVisible(String marker, int start, int count) {
    mCarServiceProvider.itemsVisible(marker, start, count);
  }

  public void pushScreen(String template, String marker, String data) {
    try {
      Log.i(TAG, "screenPush " + template + "." + marker);

      if (mScreens.isEmpty()) {
        Log.e(TAG, "screenPush: empty stack!");
        return;
      }

      // On a rerun, the ScreenManager goes back to its root, mScreens is cut down to index 0, and
      // the root is reused with the new marker and contents. The flag is cleared even if that
      // inner block throws, because the reset sits outside the inner try.
      if (mCarServiceProvider.isRerun()) {

        // It means that we should place this screen into the existed one
        // and pop all the others
        try {
          mScreens.peek().getScreenManager().popToRoot();
          while (mScreens.size() > 1) {
            mScreens.pop();
          }
          mScreens.peek().setMarker(marker);
          mScreens.peek().invalidate(template, data);

        } catch (Throwable e) {
          Log.e(TAG, "rerun screenPush exception: ", e);
        }

        mCarServiceProvider.setIsRerun(false);
        return;
      }

      // The splash is reused only once: after setMarker it no longer carries SPLASH_MARKER, so
      // later pushes create new screens.
      if (mScreens.peek().getMarker().equals(SPLASH_MARKER)) {
        // There's no need to create another screen, use the splashscreen
        mScreens.peek().setMarker(marker);
        mScreens.peek().invalidate(template, data);
        return;
      }

      final GenericScreen screen = createScreen(template, marker, data);
      // The ScreenManager push happens before mScreens.push, so if the host push throws, the local
      // stack is left unchanged.
      final ScreenManager screenManager = mScreens.peek().getScreenManager();
      screenManager.push(screen);
      mScreens.push(screen);

    } catch (Throwable e) {
      Log.e(TAG, "screenPush: ", e);
    }
  }

  /**
   * Creates the splash only when the stack is empty; otherwise it returns the current top. It
   * returns null if createScreen fails, for example before carContextReady.
   */
  public Screen pushSplashScreen() {
    if (mScreens.isEmpty()) {
      // template id - "PlaceListNavigation"
      // marker - "SplashScreen"
      // data - { "IsLoading": true }
      final GenericScreen splash = createScreen("PlaceListNavigation",
              SPLASH_MARKER,
              "{ \"IsLoading\": true }");
      if (splash == null) {
        return null;
      }
      mScreens.push(splash);
    }

    return mScreens.peek();
  }

  public void screenInvalidate(String template, String marker, String data) {
    try {
      Log.i(TAG, "screenInvalidate " + marker);
      // Only the lowest matching screen is invalidated; duplicates higher up are left as they are.
      for (GenericScreen screen : mScreens) {
        if (screen.getMarker().equals(marker)) {
          screen.invalidate(template, data);
          break;
        }
      }
    } catch (Throwable e) {
      Log.e(TAG, "screenInvalidate: ", e);
    }
  }

  /**
   * Pops only when at least two screens are tracked and the marker names the top one. The
   * ScreenManager is popped before the local entry.
   */
  public void screenPop(String marker) {
    try {
      Log.i(TAG, "screenPop " + marker);

      if (mScreens.isEmpty()) {
        Log.e(TAG, "screenPop: empty stack!");
        return;
      }

      if (mScreens.size() == 1) {
        Log.e(TAG, "screenPop: cannot pop last screen!");
        return;
      }

      final GenericScreen screen = mScreens.peek();

      if (!screen.getMarker().equals(marker)) {
        Log.e(TAG, "screenPop: " + marker + " is not the active screen!");
        return;
      }

      screen.getScreenManager().pop();
      mScreens.pop();
    } catch (Throwable t) {
      Log.e(TAG, "screenPop: ", t);
    }
  }

  public void screenPopTo(String marker) {
    try {
      Log.i(TAG, "screenPopTo " + marker);

      if (mScreens.isEmpty()) {
        Log.e(TAG, "screenPopTo: empty stack!");
        return;
      }

      // With a single screen there is nothing above the target, so nothing is popped; a mismatched
      // marker is only logged.
      if (mScreens.size() == 1) {
        // this screen has no child
        final String topScreenMarker = mScreens.peek().getMarker();
        if (!topScreenMarker.equals(marker)) {
          Log.e(TAG, "screenPopTo: on the last screen and it has different marker: " + topScreenMarker);
        }

        return;
      }

      int targetScreen = findScreen(marker);
      if (targetScreen < 0) {
        Log.e(TAG, "screenPopTo: " + marker + " not found!");
        return;
      }

      // ScreenManager.popTo looks the screen up by the same marker string, so the host and
      // mScreens are expected to stop at the same screen.
      mScreens.peek().getScreenManager().popTo(marker);

      // actually remove all the screens over target one
      for (int i = targetScreen + 1, size = mScreens.size(); i < size; ++i) {
        mScreens.pop();
      }

    } catch (Throwable e) {
      Log.e(TAG, "screenPopTo: ", e);
    }
  }

  public void screenPopToRoot(String rootMarker) {
    try {
      Log.i(TAG, "screenPopToRoot");

      if (mScreens.isEmpty()) {
        Log.e(TAG, "screenPopToRoot: empty stack!");
        return;
      }

      if (rootMarker == null || rootMarker.isEmpty()) {
        Log.e(TAG, "screenPopToRoot: rootMarker not present!");
        return;
      }

      // The marker must match the bottom entry exactly; otherwise neither stack is touched.
      if (!rootMarker.equals(mScreens.get(0).getMarker())) {
        Log.e(TAG, "screenPopToRoot: root screen's marker is not " + rootMarker);
        return;
      }

      mScreens.peek().getScreenManager().popToRoot();

      while (mScreens.size() > 1) {
        mScreens.pop();
      }
    } catch (Throwable e) {
      Log.e(TAG, "screenPopToRoot: ", e);
    }
  }

  /**
   * Removes the lowest matching screen from any position, including the root when others sit above
   * it. Stack.remove(int) shifts the higher entries down by one. At least two screens must be
   * tracked.
   */
  public void screenRemove(String targetMarker) {
    try {
      Log.i(TAG, "screenRemove " + targetMarker);
      if (mScreens.isEmpty()) {
        Log.e(TAG, "screenRemove: empty stack!");
        return;
      }

      if (mScreens.size() == 1) {
        Log.e(TAG, "screenRemove: cannot remove last screen!");
        return;
      }

      int toRemoveIdx = findScreen(targetMarker);
      if (toRemoveIdx < 0) {
        Log.e(TAG, "screenRemove " + targetMarker + " not found!");
        return;
      }

      final ScreenManager topScreenManager = mScreens.peek().getScreenManager();
      topScreenManager.remove(mScreens.get(toRemoveIdx));

      mScreens.remove(toRemoveIdx);

    } catch (Throwable e) {
      Log.e(TAG, "screenRemove: ", e);
    }
  }

  @Override
  public void tapOnContinueInCar() {
    mCarServiceProvider.tapOnContinueInCar();
    continueInCarInProgressMessage();
  }

  @Override
  public void clicked(String action, String rowMarker, String screenMarker) {
    mCarServiceProvider.clicked(action, rowMarker, screenMarker);
  }
}
