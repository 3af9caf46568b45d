/*
 * Unchecked exception that carries an integer code and its own message string beside the standard
 * Throwable message. Constructors that take no code set it to 9999. A cause can be attached only
 * if it is a RuntimeException.
 */
package com.lansator.dfsdk.exception;

public class LansaTorRunTimeException extends RuntimeException {
    private int exceptionCode;
    private String exceptionString;

    public LansaTorRunTimeException(String msg){
        super(msg);
        this.exceptionString = msg;
        this.exceptionCode = 9999;
    }

    public LansaTorRunTimeException(int code, String msg){
        super(msg);
        this.exceptionCode = code;
        this.exceptionString = msg;
    }

    public LansaTorRunTimeException(String message, RuntimeException e) {
        super(message, e);
        this.exceptionString = message;
        this.exceptionCode = 9999;
    }

    public LansaTorRunTimeException(int code, String message, RuntimeException e) {
        super(message, e);
        this.exceptionString = message;
        this.exceptionCode = code;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }

    /**
     * The setters change only these two extra fields, so getMessage still returns the text given
     * to the constructor.
     */
    public void setExceptionCode(int exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public String getExceptionString() {
        return exceptionString;
    }

    public void setExceptionString(String exceptionString) {
        this.exceptionString = exceptionString;
    }
}
