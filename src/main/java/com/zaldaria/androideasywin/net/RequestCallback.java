package com.zaldaria.androideasywin.net;

import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;

/**
 * What a screen hears back from a request sent by DialogRequestCallback, on the main thread. Only onSuccess
 * must be written. Each request ends with onComplete, then onFinish, whatever came before them.
 */
public abstract class RequestCallback {

    /** The server answered; request.onFinished has already parsed the data. message is the server's text. */
    public abstract void onSuccess(String message);

    /** The server answered with an error code, such as -2000 (the session is gone) or 8004 (balance too low) */
    public void onRequestError(ErrorMsg errorMsg) {
    }

    /** The same answer, for the screens that show it as data that could not be had */
    public void onRespDataError(ErrorMsg errorMsg) {
    }

    /** The same answer, under the name some screens use */
    public void onError(ErrorMsg errorMsg) {
    }

    /** The same answer, under the name some screens use */
    public void onErrorCode(ErrorMsg errorMsg) {
    }

    /** The same answer, when its code is -2000 */
    public void onLoginExpired(ErrorMsg errorMsg) {
    }

    /** The server's answer could not be used: an HTTP error, or a body that could not be read */
    public void onFailure(ErrorMsg errorMsg) {
    }

    /** The server could not be reached; the text names the exception */
    public void onConnectError(String error) {
    }

    /** The same as onConnectError */
    public void onError(String error) {
    }

    /** The same as onConnectError */
    public void onNetworkError() {
    }

    /** The answer or its data could not be read */
    public void onParseError(String error) {
    }

    /** The server answered with no data */
    public void onEmptyError() {
    }

    /** The user closed the loading dialog; the answer is dropped. The text is the request's name. */
    public void onCancel(String requestName) {
    }

    /**
     * Called once per request, after the outcome callbacks and also after onCancel. By then the
     * loading dialog is closed or closing.
     */
    public void onComplete() {
    }

    /**
     * Called right after onComplete, so either one can be used.
     */
    public void onFinish() {
    }
}
