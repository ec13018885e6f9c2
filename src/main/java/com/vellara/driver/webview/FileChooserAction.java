package com.vellara.driver.webview;

import android.os.Build;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import androidx.core.view.w0_2;

import w5.t_2;

public final class FileChooserAction implements J5.a_2 {
    public final int action;
    public final WebViewActivity activity;

    public FileChooserAction(WebViewActivity webViewActivity, int i) {
        this.action = i;
        this.activity = webViewActivity;
    }

    @Override
    public final Object invoke() {
        // Action 0 launches the media picker; every other value cancels the pending file chooser
        // instead.
        switch (this.action) {
            case 0:
                // Builds the media picker request and launches it
                e.g_2 launcher = this.activity.pickMediaLauncher;
                f.d_2 mediaType = f.d_2.a;
                f.c_2 initialMediaType = f.c_2.a;
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33 || sdkInt >= 30 && w0_2.x() >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }
                f.b_2 pickerOption = f.b_2.a;
                if (sdkInt >= 33 || sdkInt >= 30 && w0_2.x() >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }
                e.j_2 request = new e.j_2();
                request.a = initialMediaType;
                if (sdkInt >= 33 || sdkInt >= 30 && w0_2.x() >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }
                // Replaces the initial media type set above, so the launched request carries
                // mediaType.
                request.a = mediaType;
                request.b = pickerOption;
                launcher.a(request);
                return t_2.a;
            default:
                // Passing null tells WebView that no file was chosen; an unanswered callback
                // blocks later file chooser requests.
                ValueCallback valueCallback = this.activity.filePathCallback;
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(null);
                }
                return t_2.a;
        }
    }
}
