/*
 * Unchecked exception that carries a backend error code beside its message; ApiObserver turns some
 * codes into fixed text.
 */
package com.torrera.nightmare.FastPublicOpinion.http;

public class ApiException extends RuntimeException {

    private String errorCode;

    public ApiException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
