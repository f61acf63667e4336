/*
 * Carries a server error code and an optional message as an IOException, so they surface where IO
 * errors are handled.
 */
package com.talnonor.supply.commonlibrary.http;

import java.io.IOException;

public class ApiException extends IOException {
    /**
     * Without a message, getMessage() also returns null.
     */
    public ApiException(String code) {
        this.code = code;
        this.message = null;
    }

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public final String code;
    public final String message;
}
