package ru.ok.tracer.crash.report;

/**
 * Runnable that calls one of three static AnrWatchdogThread methods on the given thread. Action 0
 * and action 1 select the first two, and any other value selects the third.
 */
public final class AnrWatchdogRunnable implements Runnable {
    public final int action;
    public final AnrWatchdogThread thread;

    public AnrWatchdogRunnable(AnrWatchdogThread thread, int action) {
        this.action = action;
        this.thread = thread;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AnrWatchdogThread.b(this.thread);
                return;
            case 1:
                AnrWatchdogThread.a(this.thread);
                return;
            default:
                AnrWatchdogThread.c(this.thread);
                return;
        }
    }
}
