// Stand-in for the Parse SDK's ParseException: a failed Parse operation, with a code and a message.
package com.parse;

public class ParseException extends Exception {
    public static final int CONNECTION_FAILED = 100;

    private final int code;

    public ParseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
