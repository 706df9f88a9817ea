/*
 * Launcher activity for the React Native app: it shows a full-screen, non-cancelable splash dialog
 * on creation and removes it when hideSplashDialog is called.
 */
package com.dranevia;

import android.app.Dialog;
import android.os.Bundle;

import com.facebook.react.ReactActivity;

/**
 * The launcher: React Native's activity, covered by a splash dialog until JS says its first page is up.
 */
public class MainActivity extends ReactActivity {

    private Dialog splashDialog;

    @Override
    protected String getMainComponentName() {
        // Must match the component name registered on the JS side.
        return "dranevia";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        splashDialog.setContentView(R.layout.main_splash);
        splashDialog.setCancelable(false);
        splashDialog.show();
    }

    public void hideSplashDialog() {
        if (splashDialog != null && splashDialog.isShowing()) {
            splashDialog.dismiss();
        }
        // Cleared even when the dialog was already dismissed, so a second call does nothing.
        splashDialog = null;
    }
}
