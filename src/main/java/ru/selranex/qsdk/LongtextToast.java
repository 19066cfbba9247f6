/*
 * Builds a plain Toast and replaces its view with an inflated longtext_toast layout whose text
 * view shows the message. If inflating or finding the view throws, the error is logged and the
 * unchanged Toast from Toast.makeText is returned. The toast is returned without being shown.
 */
package ru.selranex.qsdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ru.selranex.dgismobile.R;
import ru.selranex.logging.Log;

public class LongtextToast {
    private static final String TAG = "Grym/LongtextToast";

    public static Toast makeText (Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText (context, text, duration);

        try {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate (R.layout.longtext_toast, null);

            TextView textView = (TextView)layout.findViewById (R.id.text);
            textView.setText (text);

            toast.setView (layout);
        }
        catch (Throwable e) {
            Log.e (TAG, "makeText layout inflater exception: ", e);
        }

        return toast;
    }
}
