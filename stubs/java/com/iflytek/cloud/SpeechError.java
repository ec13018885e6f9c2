// Stand-in for iFlytek MSC's SpeechError (the MSC SDK is not served here): an error code with its
// description.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(Exception cause) {
        super(cause.getMessage(), cause);
        this.errorCode = SpeechSynthesizer.ERROR_UNKNOWN;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The description, with the error code appended when withCode is true. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + ".(错误码:" + errorCode + ")" : getMessage();
    }
}
