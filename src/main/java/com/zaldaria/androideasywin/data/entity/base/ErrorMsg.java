package com.zaldaria.androideasywin.data.entity.base;

/**
 * An error the server answered with: -2000 means the session is gone, 8004 that the balance is too low.
 */
public class ErrorMsg {
    /**
     * This is a server code, an HTTP status, or -1 when DialogRequestCallback could not read the
     * answer.
     */
    public int code;
    public String message;

    public ErrorMsg(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
