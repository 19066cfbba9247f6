/*
 * Sets up a Qt-based native activity and decides, once per process, whether OpenGL rendering may
 * be used. onCreate may first launch a detector activity that records the GPU renderer string. It
 * then registers the native library list and app name, and hooks screen, battery and connectivity
 * broadcasts to the shared CurrentApplication. VerifyOpenGlRequirements combines a screen-size and
 * build-info blacklist, the renderer blacklist, user marker files and multisampling exclusions
 * into static flags, which environmentVariables turns into environment entries.
 * BeforeRunningQtApplication gates startup on API level and writable external storage, then
 * extracts the resource file, fonts and SSL certificates.
 */
package ru.selranex.gmbase;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.qt.core.QtApplicationBase;

import ru.selranex.mobility.CurrentApplication;

public class GrymActivityBase extends org.qt.lite.QtActivity
{
    public static final String TAG = "GrymActivityBase";
    private static final boolean mVerbose = false;
    
    /**
     * Cleared by each blacklist hit and never set back to true in this class, so once false it
     * stays false for the process lifetime. Both environmentVariables and VerifyOpenGlRequirements
     * read it.
     */
    protected static boolean mPossibleToTryGlOnThisDevice = true;

    /**
     * Passes the current static mAppName to the base class. onCreate loads the real name only
     * after construction, so the first instance in a process gets the initial value and later
     * instances get the loaded one.
     */
    public GrymActivityBase()
    {
        super(mAppName);
        // The static flag makes the splash painter install only on the first construction in the
        // process, not on activity recreation.
        if (!mSplashHasBeenCreatedOnce)
        {
            mSplashHasBeenCreatedOnce = true;
            org.qt.core.QtApplicationBase.SetSplashScreenPainter(new GrymSplashPainter());
        }
        setKeepaliveService(true);
    }

    /**
     * Looks up a resource by type and name at run time; getIdentifier returns 0 when no such
     * resource exists in the package.
     */
    protected static int ResourceId(Context ctx, String what, String name)
    {
        return ctx.getResources().getIdentifier(name, what, ctx.getPackageName());
    }
    protected static int StringId(Context ctx, String name)
    {
        return ResourceId(ctx, "string", name);
    }
    /**
     * A missing string resource yields an empty string instead of an exception, so callers such as
     * grymSharedLibraries can treat an absent entry as an empty list.
     */
    protected static String GetString(Context ctx, String name)
    {
        int id = StringId(ctx, name);
        if (id == 0)
            return "";
        else
            return ctx.getResources().getString(id);
    }

    /**
     * Builds the ordered list that onCreate hands to QtLibraryLoader.setLibraries: the default Qt
     * libraries, two fixed Qt modules, the comma-separated "dlls" resource entries, and finally
     * the selected plugin name.
     */
    private LinkedList<String> grymSharedLibraries()
    {
        List<String> default_libs = org.qt.core.QtLibraryLoader.defaultSharedQtLibraries();
        LinkedList<String> libs = new LinkedList<>();
        for (String l : default_libs)
        {
            libs.add(l);
        }
        libs.add("QtNetwork");
        libs.add("QtOpenGL");
        // Empty pieces are dropped by the length check. For example "a,,b" splits into "a", "" and
        // "b", so only a and b are added; an absent resource gives one empty piece and adds
        // nothing.
        String[] dlls = GetString(this, "dlls").split(",");
        for (int d = 0; d < dlls.length; ++d)
        {
            if (dlls[d].length() > 0)
                libs.add(dlls[d]);
        }
        libs.add(getSelectedPluginName());
        
        String llist = "GrymMobile shared library list - " + libs.size() + " libs:";
        for (String l : libs)
        {
            llist += " ";
            llist += l;
        }
        Log.d(TAG, llist);
        
        return libs;
    }

    /**
     * Reflects the static GL flags as they stand at the time of the call. The multisample entry is
     * added only while GL is still possible and CheckForMultisampling has not cleared
     * mGlEnableMultisampling.
     */
    @Override
    protected java.util.LinkedList<String> environmentVariables()
    {
        Log.d(TAG, "EGL GrymActivityBase.environmentVariables");
        LinkedList<String> vars = super.environmentVariables();
        
        if (mPossibleToTryGlOnThisDevice)
        {
            if (mGlEnableMultisampling)
                vars.add("QT_QPA_EGLFS_MULTISAMPLE=4");
                
            vars.add("GRYMMOBILE_OPENGL_SUPPORT=1");
        }
        else
        {
            vars.add("GRYMMOBILE_OPENGL_SUPPORT=0");
        }

        // Uses the same directory that extractSslCertificates fills, so the native side reads the
        // certificates written during startup.
        vars.add("QT_QPA_SSL_CERTS_PATH=" + GetSslCertPath());
        return vars;
    }
    
    @Override
    protected void onRuntimeStarted()
    {
        super.onRuntimeStarted();
        // Points the native font loader at the external files directory and limits it to .ttf
        // files.
        org.qt.core.QtApplicationBase.qt_android_set_font_path(GrymActivityBase.this.getExternalFilesDir().getPath());
        org.qt.core.QtApplicationBase.qt_android_set_font_mask("*.ttf");
    }
    
    private static boolean mSplashHasBeenCreatedOnce = false;

    /**
     * Set by any blacklist hit. It is overwritten by IsUserBlockedOpenGl with the marker file's
     * presence.
     */
    private static boolean mGlIsCurrentlyDisabled = false;
    /**
     * Stays null until the detector activity has stored a renderer string that
     * GrymGlDetectorActivity.LoadRenderer can read back.
     */
    private static String mGlRenderer = null;
    /**
     * True only after the detector activity was actually launched; WaitForGlDetector polls only in
     * that case.
     */
    private static boolean mGlDetectorStarted = false;
    /**
     * Makes onCreate attempt the detector launch only once per process.
     */
    private static boolean mGlDetectorStarCheckedOnce = false;
    /**
     * Starts enabled; CheckForMultisampling can only clear it.
     */
    private static boolean mGlEnableMultisampling = true;
    
    private static String LoadGlRenderer()
    {
        return "";
    }

    /**
     * Runs two independent checks, each in its own try block. An exception in either is logged and
     * counts as a pass for that check. The final return reports the static flag, so a disable
     * recorded earlier in the process still reads as blacklisted.
     */
    private boolean IsDeviceInGlBlacklist()
    {
        try
        {
            DisplayMetrics m = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(m);
            int w, h;

            // Normalises to landscape so that w is the longer side. A portrait 480x800 screen
            // becomes w=800, h=480 and passes, while 320x480 becomes w=480, h=320 and fails.
            if (m.widthPixels >= m.heightPixels)
            {
                w = m.widthPixels;
                h = m.heightPixels;
            }
            else
            {
                h = m.widthPixels;
                w = m.heightPixels;
            }

            if (w < 640 || h < 480)
            {
                Log.d(TAG, "EGL mode is disabled because the screen resolution is too low: " + w + "x" + h);
                // A screen that is too small is treated like a blacklisted model: GL is ruled out
                // for the whole process, not just this call.
                mPossibleToTryGlOnThisDevice = false;
                mGlIsCurrentlyDisabled = true;
                return mGlIsCurrentlyDisabled;
            }
            Log.d(TAG, "EGL: screen resolution is good enough: " + w + "x" + h);
        }
        catch (Exception e)
        {
            Log.e(TAG, "EGL GrymActivityBase.IsDeviceInGlBlacklist exception in display size check: " + e);
        }

        try
        {
            int api = org.qt.core.QtApplicationBase.qt_android_java_get_api_level();
            final String os_release = android.os.Build.VERSION.RELEASE;
            // Only used for the log lines below; the matching itself reads the Build fields
            // directly.
            String info = "MANUFACTURER=\"" + android.os.Build.MANUFACTURER + "\", "
            + "BOARD=\"" + android.os.Build.BOARD + "\", "
            + "MODEL=\"" + android.os.Build.MODEL + "\", "
            + "PRODUCT=\"" + android.os.Build.PRODUCT + "\", "
            + "FINGERPRINT=\"" + android.os.Build.FINGERPRINT + "\", "
            + "API=" + api + ", "
            + "release=" + os_release;

            // Device models with known broken OpenGL support
            if ((android.os.Build.MANUFACTURER.equals("HTC") && ((
                ((android.os.Build.MODEL.startsWith("HTC Desire") || android.os.Build.MODEL.startsWith("Desire")) && api < 14)
                || (android.os.Build.MODEL.equals("HTC Desire S") || android.os.Build.MODEL.equals("Desire S"))
                || (android.os.Build.MODEL.equals("HTC Desire V") || android.os.Build.MODEL.equals("Desire V"))
                || (android.os.Build.MODEL.equals("HTC Desire VC") || android.os.Build.MODEL.equals("Desire VC"))
                || (android.os.Build.MODEL.equals("HTC Desire VT") || android.os.Build.MODEL.equals("Desire VT"))
                || (android.os.Build.MODEL.equals("HTC Desire X") || android.os.Build.MODEL.equals("Desire X"))
                || (android.os.Build.MODEL.equals("HTC Flyer") || android.os.Build.MODEL.equals("Flyer"))
                || (android.os.Build.MODEL.equals("HTC Rhyme") || android.os.Build.MODEL.equals("Rhyme"))
                || (android.os.Build.MODEL.equals("HTC Incredible S") || android.os.Build.MODEL.equals("Incredible S"))
                || (android.os.Build.MODEL.equals("HTC Legend") || android.os.Build.MODEL.equals("Legend"))
                || (android.os.Build.MODEL.equals("HTC Ace") || android.os.Build.MODEL.equals("Ace"))
                || android.os.Build.MODEL.startsWith("HTC Wildfire S") || android.os.Build.MODEL.startsWith("Wildfire S")
                || android.os.Build.MODEL.startsWith("HTC One V") || android.os.Build.MODEL.startsWith("One V")
            ))) || ((android.os.Build.MANUFACTURER.equals("HUAWEI") || android.os.Build.MANUFACTURER.equals("Huawei")) && (
                (android.os.Build.PRODUCT.startsWith("U8") && api < 15)
                || (android.os.Build.PRODUCT.startsWith("U8850"))
                || (android.os.Build.PRODUCT.startsWith("U8950"))
                || (android.os.Build.PRODUCT.startsWith("U8800"))
            )) || (android.os.Build.BOARD.equals("rk29sdk"))
            || (android.os.Build.MODEL.equals("PMP5097CPRO"))
            || ((android.os.Build.MANUFACTURER.equals("Sony Ericsson") || android.os.Build.MANUFACTURER.equals("Sony")) && (
                (android.os.Build.MODEL.startsWith("X10") && api < 14)
                || android.os.Build.MODEL.equals("LT18i")
                || android.os.Build.MODEL.equals("LT18a")
                || android.os.Build.MODEL.equals("ST18i")
                || android.os.Build.MODEL.equals("ST18a")
                || android.os.Build.MODEL.equals("ST26i")
                || android.os.Build.MODEL.equals("ST26a")
                || android.os.Build.MODEL.equals("MT15i")
                || android.os.Build.MODEL.equals("MT15a")
                || android.os.Build.MODEL.equals("MK16i")
                || android.os.Build.MODEL.equals("MK16a")
            ))
            || (android.os.Build.MANUFACTURER.equals("Acer") && (
                (
                    (android.os.Build.PRODUCT.startsWith("Liquid") || android.os.Build.PRODUCT.startsWith("Acer Liquid"))
                    && api < 14
                )
                || (
                    (android.os.Build.PRODUCT.equals("a500_ww_gen1") || android.os.Build.MODEL.equals("A500"))
                    && api < 16
                )
            ))
            || (android.os.Build.MANUFACTURER.equals("DNS") && android.os.Build.MODEL.equals("S4502"))
            || (android.os.Build.MANUFACTURER.equals("LGE") && android.os.Build.MODEL.equals("Nexus 4") && api == 17)
            || (android.os.Build.MANUFACTURER.toLowerCase().equals("samsung") && android.os.Build.PRODUCT.startsWith("espresso10") && os_release.equals("4.0.3"))
            || (android.os.Build.PRODUCT.equals("GT-I9001"))
            || (android.os.Build.PRODUCT.equals("GT-I9000") && api <= 10)
            || (android.os.Build.PRODUCT.equals("GT-P1000") && api <= 10)
            || (android.os.Build.PRODUCT.equals("GT-P6200") && api == 13)
            || ((android.os.Build.PRODUCT.equals("GT-P7500") || android.os.Build.PRODUCT.equals("GT-P7510") || android.os.Build.PRODUCT.equals("GT-P7100")) && api == 13)
            || (android.os.Build.MODEL.startsWith("ALCATEL ONE TOUCH 997"))
            || (android.os.Build.MODEL.startsWith("Ca-Fi") && api <= 10)
            )
            {
                // A match disables GL permanently for the process and returns before the
                // renderer-based checks run.
                Log.w(TAG, "EGL is disabled on this device model: " + info);
                mPossibleToTryGlOnThisDevice = false;
                mGlIsCurrentlyDisabled = true;
                return mGlIsCurrentlyDisabled;
            }
            Log.d(TAG, "EGL device checked: " + info);
        }
        catch (Exception e)
        {
            Log.e(TAG, "EGL GrymActivityBase.IsDeviceInGlBlacklist exception in build info check: " + e);
        }

        return mGlIsCurrentlyDisabled;
    }

    /**
     * Needs the renderer string, so VerifyOpenGlRequirements calls it only after waiting for the
     * detector. A null renderer is logged and returns false, so an unknown chip never blocks GL.
     * Unlike IsDeviceInGlBlacklist, it returns its local verdict, not the static flag.
     */
    private boolean IsGraphicalChipInGlBlacklist()
    {
        boolean known_bad = false;
        if (mGlRenderer == null)
        {
            Log.e(TAG, "EGL IsGraphicalChipInGlBlacklist: mGlRenderer is not set!");
        }
        else
        {
            int api = org.qt.core.QtApplicationBase.qt_android_java_get_api_level();

            // Graphics chips with known bad OpenGL support
            known_bad
            = mGlRenderer.equals("Adreno")
            || (mGlRenderer.contains("Adreno") && (mGlRenderer.endsWith(" 200") || mGlRenderer.endsWith(" 203") || mGlRenderer.endsWith(" 205") || mGlRenderer.contains(" 200 ") || mGlRenderer.contains(" 203 ") || mGlRenderer.contains(" 205 ")))
            || mGlRenderer.equals("PowerVR SGX 520")
            || mGlRenderer.equals("GC800 core")
            || mGlRenderer.equals("GC800")
            || mGlRenderer.equals("GC1000 core")
            || mGlRenderer.equals("GC1000")
            || mGlRenderer.startsWith("Broadcom VideoCore IV")
            || mGlRenderer.startsWith("VideoCore IV")
            ;

            if (!known_bad)
            {
                // A second tier for two renderer names that are rejected only on old API levels (8
                // or below) or with certain manufacturers.
                if (mGlRenderer.equals("PowerVR SGX 530") || mGlRenderer.equals("PowerVR SGX 531"))
                {
                    android.os.Build buildInfo = new android.os.Build();
                    known_bad = api <= 8 || buildInfo.MANUFACTURER.equals("ThL") || buildInfo.MANUFACTURER.equals("Fly") || buildInfo.MANUFACTURER.equals("motorola") || buildInfo.MANUFACTURER.equals("Motorola") || buildInfo.MANUFACTURER.equals("TCT");
                }
            }

            if (known_bad)
            {
                Log.w(TAG, "EGL IsGraphicalChipInGlBlacklist: known bad chip: " + mGlRenderer + " API: " + api);
                // Same effect as a device blacklist hit: GL is ruled out for the rest of the
                // process.
                mPossibleToTryGlOnThisDevice = false;
                mGlIsCurrentlyDisabled = true;
            }
            else
            {
                Log.d(TAG, "EGL IsGraphicalChipInGlBlacklist: the chip is not in the known bad list: " + mGlRenderer + " API: " + api);
            }
        }
        return known_bad;
    }

    /**
     * Only ever turns multisampling off; with a null renderer the flag is left on. Exceptions are
     * logged and also leave the flag as it was.
     */
    private void CheckForMultisampling()
    {
        if (mGlRenderer == null)
        {
            Log.e(TAG, "EGL CheckForMultisampling: mGlRenderer is not set!");
        }
        else
        {
            try
            {
                DisplayMetrics m = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(m);
                
                // Compares pixel area with 1920*1080 = 2073600. A 2560x1600 screen (4096000)
                // disables multisampling, while exactly 1920x1080 is not greater and goes on to
                // the renderer and model checks.
                if (m.widthPixels * m.heightPixels > 1920 * 1080)
                {
                    mGlEnableMultisampling = false;
                    Log.d(TAG, "EGL CheckForMultisampling: disabling MS for FHD+.");
                }
                else
                {
                    android.os.Build buildInfo = new android.os.Build();
                    
                    if (mGlRenderer.equals("NVIDIA Tegra") && buildInfo.MODEL.equals("Transformer TF101"))
                    {
                        mGlEnableMultisampling = false;
                        Log.d(TAG, "EGL CheckForMultisampling: disabling MS for TF101.");
                    }
                    else if (mGlRenderer.equals("Adreno (TM) 320") && buildInfo.MANUFACTURER.equals("PANASONIC") && buildInfo.MODEL.equals("P-02E"))
                    {
                        mGlEnableMultisampling = false;
                        Log.d(TAG, "EGL CheckForMultisampling: disabling MS for P-02E.");
                    }
                    else if (mGlRenderer.equals("Adreno") ||
                        (mGlRenderer.contains("Adreno") && (
                            mGlRenderer.endsWith(" 200") || mGlRenderer.endsWith(" 203") || mGlRenderer.endsWith(" 205") ||
                            mGlRenderer.contains(" 200 ") || mGlRenderer.contains(" 203 ") || mGlRenderer.contains(" 205 "))) ||
                        // full match since it got full blacklisted above
                        mGlRenderer.equals("GC800 core") || mGlRenderer.equals("GC800") ||
                        mGlRenderer.equals("GC1000 core") || mGlRenderer.equals("GC1000") ||
                        mGlRenderer.startsWith("VideoCore IV") ||
                        mGlRenderer.equals("PowerVR SGX 540"))
                    {
                        mGlEnableMultisampling = false;
                        Log.d(TAG, "EGL CheckForMultisampling: disabling MS for rendrer: " + mGlRenderer);
                    }
                    else if (buildInfo.MODEL.equals("UMI X2") || buildInfo.MODEL.equals("UMI_X2"))
                    {
                        mGlEnableMultisampling = false;
                        Log.d(TAG, "EGL CheckForMultisampling: disabling MS for model: " + buildInfo.MODEL);
                    }
                    else if ((buildInfo.MANUFACTURER.toLowerCase().equals("zte") && (buildInfo.MODEL.contains("V987") || buildInfo.MODEL.equals("P188F04")))
                        || (buildInfo.MANUFACTURER.equals("Cellon") && buildInfo.MODEL.equals("Explosion"))
                        || (buildInfo.MANUFACTURER.equals("Sony Ericsson") && buildInfo.MODEL.equals("LT26w"))
                        || (buildInfo.MANUFACTURER.equals("samsung") && buildInfo.MODEL.equals("GT-P5100") && QtApplicationBase.qt_android_java_get_api_level() < 16))
                    {
                        mGlEnableMultisampling = false;
                        Log.d(TAG, "EGL CheckForMultisampling: disabling MS for model: " + buildInfo.MODEL);
                    }
                }
            }
            catch (Exception e)
            {
                Log.e(TAG, "EGL CheckForMultisampling: exception: " + e);
            }
        }
    }
    
    /**
     * Assigns the marker file's presence directly to mGlIsCurrentlyDisabled, so an absent file
     * resets it to false. If the check throws, the flag keeps its previous value.
     */
    private boolean IsUserBlockedOpenGl()
    {
        try
        {
            final String path = Environment.getExternalStorageDirectory().getPath() + "/2gisMobile/nogl";
            File f = new File(path);
            mGlIsCurrentlyDisabled = f.exists();
            Log.d(TAG, "EGL blocking file exists: " + mGlIsCurrentlyDisabled + ", check file: " + path);
        }
        catch (Exception e)
        {
            Log.e(TAG, "EGL GrymActivityBase.IsUserBlockedOpenGl exception in block file check: " + e);
        }
        return mGlIsCurrentlyDisabled;
    }

    /**
     * Returns false when the check throws, so the blacklists stay in force by default.
     */
    private boolean IsUserBlockedOpenGlBlacklists()
    {
        boolean noblacklist = false;
        try
        {
            final String path = Environment.getExternalStorageDirectory().getPath() + "/2gisMobile/noglblacklist";
            File f = new File(path);
            noblacklist = f.exists();
            Log.d(TAG, "EGL anti-blacklist file exists: " + noblacklist + ", check file: " + path);
        }
        catch (Exception e)
        {
            Log.e(TAG, "EGL GrymActivityBase.IsUserBlockedOpenGlBlacklists exception in block file check: " + e);
        }
        return noblacklist;
    }

    /**
     * Ordered gate run before GL mode is requested; each step has its own try block, so one
     * failing step does not stop the rest. The device blacklist runs before the detector wait, so
     * blacklisted devices skip a wait of up to ten seconds. The chip blacklist comes after the
     * renderer is known. The user block file is honoured even when the blacklists are bypassed.
     */
    @Override
    protected boolean VerifyOpenGlRequirements()
    {
        Log.d(TAG, "EGL GrymActivityBase.VerifyOpenGlRequirements");

        // A blacklist hit in an earlier call in this process short-circuits every later call.
        if (!mPossibleToTryGlOnThisDevice)
            return false;
        
        boolean noblacklist = false;
        try
        {
            noblacklist = IsUserBlockedOpenGlBlacklists();         // a marker file lets the user bypass the blacklists
        }
        catch (Exception e)
        {
            Log.e(TAG, "EGL GrymActivityBase.VerifyOpenGlRequirements: exception while checking noglblacklist: " + e);
        }
            
        if (!noblacklist)
        {
            // this check modifies mPossibleToTryGlOnThisDevice and mGlIsCurrentlyDisabled vars
            try
            {
                if (IsDeviceInGlBlacklist())
                    return false;
            }
            catch (Exception e)
            {
                Log.e(TAG, "EGL GrymActivityBase.VerifyOpenGlRequirements: exception while checking blacklists: " + e);
            }
        }

        try
        {
            // wait for the renderer string from the detector activity
            WaitForGlDetector();
        }
        catch (Exception e)
        {
            Log.e(TAG, "EGL GrymActivityBase.VerifyOpenGlRequirements: exception while checking for GL detector: "+e);
        }
        
        // Fallback for when the detector was never launched or timed out; a renderer stored
        // earlier may still be readable.
        if (mGlRenderer == null)
        {
            try
            {
                mGlRenderer = GrymGlDetectorActivity.LoadRenderer(this);
            }
            catch (Exception e)
            {
                Log.e(TAG, "EGL GrymActivityBase.VerifyOpenGlRequirements: exception while loading renderer: "+e);
            }
        }
        
        if (!noblacklist)
        {
            try
            {
                // this check modifies mPossibleToTryGlOnThisDevice and mGlIsCurrentlyDisabled vars
                if (IsGraphicalChipInGlBlacklist())
                    return false;
            }
            catch (Exception e)
            {
                Log.e(TAG, "EGL GrymActivityBase.VerifyOpenGlRequirements: exception while checking renderer blacklist: "+e);
            }
        }

        try
        {
            // this check sets mGlIsCurrentlyDisabled but leaves mPossibleToTryGlOnThisDevice unchanged
            if (IsUserBlockedOpenGl())
                return false;
        }
        catch (Exception e)
        {
            Log.e(TAG, "EGL GrymActivityBase.VerifyOpenGlRequirements: exception while checking user block: "+e);
        }

        try
        {
            // disables multisampling on devices and GPUs known to handle it badly
            CheckForMultisampling();
        }
        catch (Exception e)
        {
            Log.e(TAG, "EGL GrymActivityBase.VerifyOpenGlRequirements: exception while checking multisampling block: "+e);
        }
        
        // request OpenGL ES 2.0 mode
        this.setEnableOpenGlModeFor(2, 0, 8);
        // Reached only when no check ruled GL out; multisampling may still have been disabled on
        // the way.
        return true;
    }
    
    /**
     * Tries a stored renderer string first. The detector activity is launched only when none is
     * stored and the reported GL version passes the threshold. Exceptions are logged and leave
     * mGlDetectorStarted false, so no wait happens later.
     */
    private void StartGlDetectorIntentIfNeeded()
    {
        try
        {
            if (mGlRenderer == null)
            {
                mGlRenderer = GrymGlDetectorActivity.LoadRenderer(this);
                if (mGlRenderer == null && GetOpenGlVersion() >= 0x20000)
                {
                    Log.d(TAG, "EGL starting GrymGlDetectorActivity");
                    Intent intent = new Intent(this, GrymGlDetectorActivity.class);
                    intent.addFlags(0x00C10000);
                    startActivity(intent);
                    // Tells WaitForGlDetector that a renderer string may still arrive.
                    mGlDetectorStarted = true;
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Failed to start detector intent: " + e);
        }
        return;
    }
    
    /**
     * Polls up to 40 times at 250 ms, blocking the calling thread for at most about 10 seconds,
     * and returns as soon as LoadRenderer yields a string. An interrupted sleep is caught and
     * logged, ending the wait early.
     */
    private void WaitForGlDetector()
    {
        try
        {
            if ( mGlDetectorStarted && mGlRenderer == null)
            {
                for (int i=1; i <= 40; ++i)
                {
                    Log.d(TAG, "WaitForGlDetector: sleeping... " + i + " TID: " + Thread.currentThread().getId());
                    Thread.sleep(250);
                    mGlRenderer = GrymGlDetectorActivity.LoadRenderer(this);
                    if (mGlRenderer != null)
                    {
                        return;
                    }
                }
    
                if (mGlRenderer == null)
                    Log.e(TAG, "EGL WaitForGlDetector: failed to get renderer string.");
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "EGL WaitForGlDetector: tailed to wait for detector activity: " + e);
        }
        return;
    }
    
    /**
     * Read by the constructor; onCreate replaces it with the "app_dll" string only when the native
     * libraries are not yet loaded.
     */
    public static String mAppName = "UNKNOWN_SO";
    
    /**
     * Order matters. The detector is launched and the title bar removed before super.onCreate,
     * because Android requires requestWindowFeature before content is added. Library setup and
     * receiver registration follow the base class's own creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Log.i(TAG, "GrymActivityBase.onCreate");
        GrymPackageInfo.init(this);
        
        // Only the call's side effect is wanted; the result and any exception are discarded.
        if (org.qt.core.QtApplicationBase.qt_android_java_get_api_level() >= Build.VERSION_CODES.KITKAT)
            try { getExternalFilesDirs(null); } catch (Exception e) {};

        if (!mGlDetectorStarCheckedOnce)
        {
            mGlDetectorStarCheckedOnce = true;
            StartGlDetectorIntentIfNeeded();
        }
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        enableTrueColorMode();

        super.onCreate(savedInstanceState);
        
        // The size table is registered on every creation. The library list and app name are set
        // only on first load, so a recreated activity in an already-loaded process keeps the
        // earlier mAppName.
        org.qt.core.QtLibraryLoader.addLibrarySizeInformationTextTable(org.qt.util.AssetUtil.getAssetAsString(this, "library_sizes.txt"));
        if (!org.qt.core.QtLibraryLoader.isApplicationLoaded())
        {
            List<String> libs = grymSharedLibraries();
            org.qt.core.QtLibraryLoader.setLibraries(libs);
            mAppName = GetString(this, "app_dll");
            setApplicationName(mAppName);
        }
        else
        {
            Log.w(TAG, "Native activity onCreate: libraries are already loaded.");
        }
        
        // Network and power management
        mCurrentApplication = CurrentApplication.getApplication();
        // Reuses the process-wide application object when one exists, so recreated activities
        // share one set of network and power state.
        if (mCurrentApplication == null)
            mCurrentApplication = new CurrentApplication(this.getApplication());
        
        // One receiver per activity instance; onDestroy unregisters the same object.
        mReceiver = new IntentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.BATTERY_LOW");
        filter.addAction("android.intent.action.BATTERY_OKAY");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(mReceiver, filter);
    }
    
    @Override
    public void libraryLoadFailure()
    {
        // Looper.loop runs this thread's message queue, so the crash dialog stays responsive and
        // the method does not return while it is shown.
        showCrashMessageUIT(GetString(this, "msg_error"), GetString(this, "msg_libserror"), GetString(this, "msg_exit"));
        Looper.loop();
    }
    
    private IntentReceiver mReceiver = null;
    /**
     * Same string as the action added to the filter in onCreate.
     */
    private static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    
    private CurrentApplication mCurrentApplication = null;
    
    @Override public void onLowMemory()
    {
        Log.i(TAG, "onLowMemory()");
        // Forwards to the application object created in onCreate before the base class handles the
        // event.
        mCurrentApplication.LowMemory();
        super.onLowMemory();
    }
    
    @Override public void onDestroy()
    {
        Log.i(TAG, "onDestroy()");
        // Pairs with the registerReceiver call in onCreate for this instance.
        this.unregisterReceiver(mReceiver);
        super.onDestroy();
    }
    
    /**
     * Maps each registered action to one call on the outer activity's CurrentApplication. Screen
     * on and off give ScreenSwitch(true) and ScreenSwitch(false), battery low and okay give
     * BatteryLow(true) and BatteryLow(false), and connectivity changes refresh the network state.
     * Exceptions are logged so a broadcast cannot crash the activity.
     */
    private class IntentReceiver extends BroadcastReceiver
    {
        @Override public void onReceive( Context context, Intent intent )
        {
            Log.i(TAG, "Received intent: " + intent.getAction());
            try
            {
                if (intent.getAction().equals("android.intent.action.SCREEN_ON"))
                    mCurrentApplication.ScreenSwitch(true);
                
                else if (intent.getAction().equals("android.intent.action.SCREEN_OFF"))
                    mCurrentApplication.ScreenSwitch(false);
                
                else if (intent.getAction().equals("android.intent.action.BATTERY_LOW"))
                    mCurrentApplication.BatteryLow(true);
                
                else if (intent.getAction().equals("android.intent.action.BATTERY_OKAY"))
                    mCurrentApplication.BatteryLow(false);
                
                else if( intent.getAction().equals( ACTION_CONNECTIVITY_CHANGE) )
                    mCurrentApplication.UpdateNetworkState();
                
            } catch (Exception e)
            {
                Log.e( TAG, "Exception in GrymActivityBase::IntentReceiver::onReceive: "+e);
            }
        }
    }
    
    /**
     * Startup gate checked in order. The first failure logs, shows an error dialog or finishes the
     * activity, and returns false so the native application is not run.
     */
    @Override
    public boolean BeforeRunningQtApplication()
    {
        Log.d(TAG, "BeforeRunningQtApplication");
        // check API level
        if (org.qt.core.QtApplicationBase.qt_android_java_get_api_level() < 8)
        {
            Log.e(TAG, "Device API level is too low.");
            showError(StringId(this, "msg_apilevel"));
            return false;
        }

        // check external storage state
        String state = Environment.getExternalStorageState();
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;

        // Only a mounted medium is both available and writable. A read-only mount reaches the
        // "card read-only" message; any other state, such as unmounted, reaches the "no card"
        // message.
        if (Environment.MEDIA_MOUNTED.equals(state))
        {
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        }
        else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
        {
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        }

        if (!mExternalStorageAvailable)
        {
            Log.e(TAG, "External storage is not available.");
            showError(StringId(this, "msg_nocard"));
            return false;
        }

        if (!mExternalStorageWriteable)
        {
            Log.e(TAG, "External storage is not writable.");
            showError(StringId(this, "msg_cardreadonly"));
            return false;
        }

        // extract the dgres file and fonts to external storage
        if (!extractDgisAssets())
        {
            // extractDgisAssets has already shown its own dialog; this path also closes the
            // activity.
            Log.e(TAG, "ERROR: Failed to extract assets - shutting down!");
            finish();
            return false;
        }
        
        // copy SSL certificates to a file
        if (!extractSslCertificates())
        {
            Log.e(TAG, "ERROR: Failed to extract SSL certificates - shutting down!");
            finish();
            return false;
        }
        
        // Checked after extraction, as the last condition before allowing the start.
        if (org.qt.core.QtActivityBase.isShuttingDown())
        {
            Log.e(TAG, "WARNING: Starting application while it is being shut down - aborting start!");
            finish();
            return false;
        }
        
        return true;
    }

    ////////////////////////////////////////////Assets////////////////////////////////////////////

    protected String DgresFile() { return "2gisMobile.dgres"; }

    /**
     * Extracts the resource file, then six font files; any failure shows the asset error and
     * returns false. After that it deletes a fixed list of obsolete font files, ignoring failures;
     * File.delete simply returns false for a file that does not exist.
     */
    private boolean extractDgisAssets()
    {
        Log.d(TAG, "extractDgisAssets");
        if (!org.qt.util.AssetUtil.extractSplitAssetToExternalStorage(this, DgresFile(), false))
        {
            Log.e(TAG, "Could not extract assets!");
            showError(StringId(this, "msg_asseterror"));
            return false;
        }

        // Fonts extraction
        String[] fonts = new String[20];
        int fnti = 0;
        fonts[fnti++] = "Roboto-BoldCondensed.ttf";
        fonts[fnti++] = "Roboto-Bold.ttf";
        fonts[fnti++] = "Roboto-Condensed.ttf";
        fonts[fnti++] = "Roboto-Medium.ttf";
        fonts[fnti++] = "Roboto-Regular.ttf";
        fonts[fnti++] = "LinLibertine_DRah.ttf";

        for (int i = 0; i < fnti; ++i)
        {
            String f = fonts[i];
            if (!org.qt.util.AssetUtil.extractAssetToExternalStorage(this, f, false))
            {
                Log.e(TAG, "Could not extract font: " + f);
                showError(StringId(this, "msg_asseterror"));
                return false;
            }
        }

        // Delete obsolete fonts
        String[] obsolete_fonts = new String[20];
        int ofnti = 0;
        obsolete_fonts[ofnti++] = "DroidSans-Bold.ttf";
        obsolete_fonts[ofnti++] = "DroidSans.ttf";
        obsolete_fonts[ofnti++] = "Roboto-Light.ttf";
        obsolete_fonts[ofnti++] = "Roboto-LightItalic.ttf";
        obsolete_fonts[ofnti++] = "Roboto-ThinItalic.ttf";
        obsolete_fonts[ofnti++] = "Roboto-Thin.ttf";
        obsolete_fonts[ofnti++] = "Roboto-Black.ttf";
        obsolete_fonts[ofnti++] = "Roboto-BlackItalic.ttf";
        obsolete_fonts[ofnti++] = "Roboto-BoldCondensedItalic.ttf";
        obsolete_fonts[ofnti++] = "Roboto-BoldItalic.ttf";
        obsolete_fonts[ofnti++] = "Roboto-CondensedItalic.ttf";
        obsolete_fonts[ofnti++] = "Roboto-Italic.ttf";
        obsolete_fonts[ofnti++] = "Roboto-MediumItalic.ttf";
        String font_path = org.qt.util.AssetUtil.getExternalFilesDir_My(this);
        for (int i = 0; i < ofnti; ++i)
        {
            String f = font_path + "/" + obsolete_fonts[i];
            try
            {
                File fi = new File(f);
                fi.delete();
            }
            catch (Exception e) {} // ignore failures
        }

        return true;
    }

    /**
     * A subfolder of internal storage, shared by the environment entry for the native side and by
     * extractSslCertificates as its target.
     */
    String GetSslCertPath()
    {
        String ret = getFilesDir().getPath() + "/ssl_certificates";
        return ret;
    }

    /**
     * Reads a list of certificate asset names and extracts each one into GetSslCertPath. An empty
     * or one-character list counts as success with nothing extracted. Any failed extraction or
     * exception returns false, which makes BeforeRunningQtApplication finish the activity.
     */
    private boolean extractSslCertificates()
    {
        Log.d(TAG, "extractSslCertificates");

        try
        {
            final String cert_list = org.qt.util.AssetUtil.getAssetAsString(this, "ssl_certificates.txt");
            if (cert_list.length() > 1)
            {
                // Splits on runs of CR and LF, so blank lines collapse. For example
                // "a.pem\r\n\r\nb.pem\n" gives two names, and the trailing empty piece is dropped
                // by split.
                String lines[] = cert_list.split("[\\r\\n]+");
                final int count = lines.length;
                if (count > 0)
                {
                    String ssl_cert_path = GetSslCertPath();
                    for(int i = 0; i < count; ++i)
                    {
                        if (!org.qt.util.AssetUtil.extractAsset(this, ssl_cert_path, lines[i], false))
                        {
                            Log.e(TAG, "extractSslCertificates: failed to extract " + lines[i]);
                            return false;
                        }
                    }
                    Log.d(TAG, "extractSslCertificates: found " + count + " certificates.");
                    return true;
                }
            }
            Log.d(TAG, "extractSslCertificates: none found.");
            return true;
        }
        catch(Exception e)
        {
            Log.e(TAG, "extractSslCertificates exception: " + e);
            return false;
        }
    }

    ////////////////////////////////////////////crash////////////////////////////////////////////

    public void showError(int message)
    {
        // Title and button texts are resolved by resource name; the message is a resource id. The
        // dialog cannot be cancelled, and its only button finishes the activity and exits the
        // process with status 1. Looper.loop then runs this thread's queue, so the call blocks
        // while the dialog is shown.
        new AlertDialog.Builder(this)
            .setTitle(StringId(this, "msg_error"))
            .setMessage(message)
            .setPositiveButton(StringId(this, "msg_exit"),
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        Log.e(TAG, "Exiting because of an error (UI thread).");
                        finish();
                        System.exit(1);
                    }
                }
            )
            .setCancelable(false)
            .show()
        ;
        Looper.loop();
    }

    public void showErrorNR(String message)
    {
        // Same exit behaviour as showError but takes literal text and uses fixed English labels,
        // with no resource lookup.
        new AlertDialog.Builder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("Exit",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        Log.e(TAG, "Exiting because of an error (UI thread).");
                        finish();
                        System.exit(1);
                    }
                }
            )
            .setCancelable(false)
            .show()
        ;
        Looper.loop();
    }
}
