/*
 * A no-argument callback whose behaviour is fixed by the action code given at construction. Action
 * 0 launches the activity's image-only media picker. Any other code takes the activity's pending
 * WebView file callback and gives it null, which tells the WebView that no file was chosen and
 * ends that request.
 */
package com.vellara.driver.webview;

import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FileChooserAction implements Function0<Unit> {
    public final int action;
    public final WebViewActivity activity;

    public FileChooserAction(WebViewActivity webViewActivity, int i) {
        this.action = i;
        this.activity = webViewActivity;
    }

    @Override
    public final Unit invoke() {
        switch (this.action) {
            case 0:
                // Builds the media picker request (images only) and launches it
                ActivityResultLauncher<PickVisualMediaRequest> launcher = this.activity.pickMediaLauncher;
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build();
                launcher.launch(request);
                return Unit.INSTANCE;
            default:
                // The callback may be null, for example when no chooser request is pending, so it
                // is checked before use.
                ValueCallback valueCallback = this.activity.getFilePathCallback();
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(null);
                }
                return Unit.INSTANCE;
        }
    }
}
