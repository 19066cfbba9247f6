package ru.selranex.gtm;

import com.google.tagmanager.Container;

/**
 * The GTM v3 container the app opened, for the rest of the process.
 */
public class ContainerHolder {
    private static volatile Container sContainer;

    public static Container getContainer() {
        return sContainer;
    }

    public static void setContainer(Container container) {
        sContainer = container;
    }
}
