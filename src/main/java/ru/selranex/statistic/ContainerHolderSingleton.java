package ru.selranex.statistic;

import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * The GTM container holder that GoogleTagManager loaded, for the rest of the process.
 */
public class ContainerHolderSingleton {
    private static volatile ContainerHolder sContainerHolder;

    public static ContainerHolder getContainerHolder() {
        return sContainerHolder;
    }

    public static void setContainerHolder(ContainerHolder containerHolder) {
        sContainerHolder = containerHolder;
    }
}
