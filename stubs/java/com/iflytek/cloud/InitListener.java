// Stand-in for iFlytek MSC's InitListener (the MSC SDK is not served here): hears the synthesizer's
// init result, 0 for success.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
