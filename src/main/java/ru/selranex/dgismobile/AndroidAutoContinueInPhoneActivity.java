/*
 * Shows a notice asking the user to continue on the phone, styled light or dark by a boolean extra
 * set through newIntent. onCreate reads the flag into mIsDarkMode, inflates the matching layout,
 * fills the message with the application name and wires a button that closes this screen and
 * restarts the main activity in a fresh task. Once the window attaches, the bar colours are set
 * from the same flag, and bottom padding keeps the content clear of the navigation bar.
 */
package ru.selranex.dgismobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import ru.selranex.logging.Log;
import ru.selranex.qsdk.ProcessInfo;

public class AndroidAutoContinueInPhoneActivity extends Activity {
    private static final String TAG = "Grym/AndroidAutoContinueInPhoneActivity";
    
    /**
     * Read from the intent in onCreate; it stays false when the extra is absent.
     */
    private boolean mIsDarkMode = false;

    private static final String EXTRA_IS_DARK_MODE = "extra_is_dark_mode";
    public static final int c_status_bar_color = 0x33000000;
    public static final int c_navigation_bar_color = Color.BLACK;

    public static Intent newIntent(Context context, boolean isDarkMode) {
        Intent intent = new Intent(context, AndroidAutoContinueInPhoneActivity.class);
        intent.putExtra(EXTRA_IS_DARK_MODE, isDarkMode);
        return intent;
    }

    /**
     * Bar colours are set here rather than in onCreate, and since window attachment comes after
     * onCreate, mIsDarkMode already holds the intent's value.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setStatusBarColor(c_status_bar_color);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setNavigationBarColor(
                    getResources().getColor(mIsDarkMode ? AppResources.color.nightlight
                            : AppResources.color.splash_background_light));
        } else {
            setNavigationBarColor(c_navigation_bar_color);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Log.i(TAG, "onCreate");
            
            // Must run before setContentView so the right layout is chosen, and before the window
            // attaches so the bar colours match.
            mIsDarkMode = getIntent().getBooleanExtra(EXTRA_IS_DARK_MODE, false);
            
            int layoutId = mIsDarkMode ? AppResources.layout.dark_continue_in_phone_activity 
                                      : AppResources.layout.continue_in_phone_activity;
            setContentView(layoutId);

            String appName = ProcessInfo.getApplicationName(getApplicationContext());
            String message = getString(AppResources.string.continue_on_phone_title, appName);
            
            TextView messageText = findViewById(AppResources.ViewIds.message);
            messageText.setText(message);
            
            Button continueButton = findViewById(AppResources.ViewIds.button_continue);
            
            // Finishing first removes this screen; NEW_TASK with CLEAR_TASK then starts the main
            // activity in a fresh task, clearing any existing task for it.
            continueButton.setOnClickListener(v -> {
                finish();
                Intent returnIntent = new Intent(this, GrymMobileActivity.class);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(returnIntent);
            });

            // Apply window insets to handle edge-to-edge display
            applyInsetsToRootLayout();

        } catch (Throwable e) {
            // Any failure while building the screen is logged and swallowed, so the activity stays
            // open with whatever was set up before the error.
            Log.e(TAG, "AndroidAutoContinueInPhoneActivity onCreate: ", e);
        }
    }
    
    /**
     * Apply window insets listener to root layout to handle edge-to-edge display
     */
    private void applyInsetsToRootLayout() {
        View rootLayout = findViewById(AppResources.ViewIds.continue_in_phone_layout);
        
        // Below API 30 no inset listener is installed, so a fixed 24dp bottom padding is used for
        // the navigation bar area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            rootLayout.setOnApplyWindowInsetsListener(AndroidAutoContinueInPhoneActivity::handleWindowInsets);
        } else {
            // For older API levels, just add fixed padding
            rootLayout.setPadding(
                rootLayout.getPaddingLeft(),
                rootLayout.getPaddingTop(),
                rootLayout.getPaddingRight(),
                dpToPx(24)
            );
        }
    }

    /**
     * Sets the bottom padding to the system-bar bottom inset, replacing the old value so repeated
     * inset passes do not stack; for example, a 48px navigation bar gives 48px. The insets are
     * returned unchanged.
     */
    private static WindowInsets handleWindowInsets(View view, WindowInsets insets) {
        Insets systemBars = insets.getInsets(WindowInsets.Type.systemBars());
        
        view.setPadding(
            view.getPaddingLeft(),
            view.getPaddingTop(), // Keep existing top padding
            view.getPaddingRight(),
            systemBars.bottom // Add bottom padding for navigation bar
        );
        
        return insets;
    }
    
    /**
     * Convert dp to pixels
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Returns true once the colour is applied, and false when there is no window or any call
     * throws; the caller ignores the result.
     */
    private boolean setNavigationBarColor(final int color) {
        try {
            final Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // The colour only shows when the window draws its own system bar backgrounds,
                // hence this flag.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setNavigationBarColor(color);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController controller = window.getInsetsController();
                    if (controller != null) {
                        // Pale colours need dark icons: white scores 1.0 and turns on
                        // light-navigation-bar appearance, while black scores 0 and turns it off.
                        final boolean isLight = luminance(color) > 0.5D;
                        controller.setSystemBarsAppearance(
                                isLight ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0,
                                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                        );
                    }
                }

                return true;
            }
        } catch (Throwable ex) {
            Log.e(TAG, "setNavigationBarColor: ", ex);
        }
        return false;
    }

    private boolean setStatusBarColor(int color) {
        try {
            final Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // the status bar color is only set below Android 15
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    window.setStatusBarColor(color);
                }
                return true;
            }
        } catch (Throwable ex) {
            Log.e(TAG, "setStatusBarColor: ", ex);
        }
        return false;
    }

    /**
     * Perceived brightness from 0 to 1 using weights 0.299, 0.587 and 0.114, ignoring alpha. The
     * weights sum to 1, so grey 128,128,128 gives 128/255, about 0.502.
     */
    public static double luminance(int color) {
        final double red = Color.red(color) * 0.299D;
        final double green = Color.green(color) * 0.587D;
        final double blue = Color.blue(color) * 0.114D;
        return (red + green + blue) / 255D;
    }
}
