package ru.ok.tracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import androidx.startup.InitializationProvider;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import ru.ok.tracer.crash.report.CrashReport;
import ru.ok.tracer.utils.TracerExecutors;
import ru.ok.tracer.utils.TracerLogger;
import ru.selranex.dgismobile.GrymMobileApplication;
import ru.selranex.logging.Log;

/**
 * Tracer's startup chain, run by the manifest's androidx.startup provider at the app's start: logger,
 * Tracer, crash report and disk usage; an app log line and a custom key reach the crash report.
 */
@RunWith(RobolectricTestRunner.class)
public class TracerStartupTest {

    @Test
    public void startupChainRunsAndACrashReportCarriesLogAndKeys() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host creates the manifest's startup provider, which runs the chain.
        Robolectric.setupContentProvider(InitializationProvider.class, "ru.selranex.dgismobile.androidx-startup");
        assertTrue(Tracer.INSTANCE.isInitialized());
        assertTrue(TracerLogger.INSTANCE.getDelegate() != null);

        // Disk usage is measured on Tracer's background thread.
        CountDownLatch done = new CountDownLatch(1);
        TracerExecutors.INSTANCE.getBackgroundExecutor().execute(done::countDown);
        done.await();
        assertTrue(Tracer.INSTANCE.systemInfo().containsKey("diskUsage.filesBytes"));

        ((GrymMobileApplication) app).setTracerString("RAMSize", "4");
        ((GrymMobileApplication) app).commitTracerStrings();
        Log.w("Grym/Test", "before the crash");
        File report = CrashReport.INSTANCE.write(app, Thread.currentThread(), new IllegalStateException("boom"));
        String text = new String(Files.readAllBytes(report.toPath()));
        assertTrue(text.contains("RAMSize: 4"));
        assertTrue(text.contains("before the crash"));
        assertTrue(text.contains("IllegalStateException: boom"));
        assertEquals("tracer", report.getParentFile().getName());
    }
}
