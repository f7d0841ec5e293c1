/*
 * Wraps one Activity to check connectivity and show short toasts. It also owns a ProgressDialog
 * that is created with the helper and that hideDialog closes.
 */
package com.velvinor.effectsframes.go;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Small helpers for one screen: the network check, a short toast and its progress dialog.
 */
public class ProjectUtils {

    private final Activity activity;
    private final ProgressDialog dialog;

    public ProjectUtils(Activity activity) {
        this.activity = activity;
        this.dialog = new ProgressDialog(activity);
    }

    public boolean haveNetworkConnection() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo means there is no active network. FrameActivityTest relies on this to
        // get false and take the offline path.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showtoast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public void hideDialog() {
        // Dismissing only when the dialog is showing makes hideDialog harmless to call at any
        // time.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
