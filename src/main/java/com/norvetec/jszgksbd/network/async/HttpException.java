package com.norvetec.jszgksbd.network.async;

import java.io.IOException;

/**
 * A request that did not get a reply body: the connection failed or the server answered with a
 * non-2xx HTTP status.
 */
public class HttpException extends IOException {
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
