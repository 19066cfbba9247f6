package ru.selranex.zvuk;

/**
    This interface is used to pass ZvukUiManager events to Grym so we can sync our state.
 Called from UI thread.
*/
public interface ZvukUiManagerEventListener {
    /**
     * onUiShown follows a completed show. onUiClosed follows removal of the fragment.
     */
    void onUiShown();
    void onUiClosed();
}
