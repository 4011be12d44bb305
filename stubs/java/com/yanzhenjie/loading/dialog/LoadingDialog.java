/*
 * Stand-in for com.yanzhenjie:loading 1.0.2's LoadingDialog (not served), which album 2.0.2
 * shows while it reads the media store: a plain dialog with a spinning progress bar.
 */
package com.yanzhenjie.loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
