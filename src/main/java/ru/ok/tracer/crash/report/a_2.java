package ru.ok.tracer.crash.report;

/**
 * Runnable that calls one of three static AnrWatchdogThread methods on the given thread. Action 0
 * and action 1 select the first two, and any other value selects the third.
 */
public final class a_2 implements Runnable {
    public final int a;
    public final AnrWatchdogThread b;

    public a_2(AnrWatchdogThread thread, int action) {
        this.a = action;
        this.b = thread;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                AnrWatchdogThread.b(this.b);
                return;
            case 1:
                AnrWatchdogThread.a(this.b);
                return;
            default:
                AnrWatchdogThread.c(this.b);
                return;
        }
    }
}
