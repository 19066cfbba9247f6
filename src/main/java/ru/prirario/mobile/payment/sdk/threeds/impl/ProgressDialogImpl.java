/*
 * Full-screen translucent progress dialog that shows a custom layout.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl;

import android.app.ProgressDialog;
import android.content.Context;

import ru.selranex.dgismobile.gassdk.business.R;

final class ProgressDialogImpl extends ProgressDialog {
    ProgressDialogImpl(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public void show() {
        super.show();
        // Called after super.show(), since the first show() runs onCreate, where ProgressDialog
        // sets its own view.
        setContentView(R.layout.progress_dialog);
    }
}
