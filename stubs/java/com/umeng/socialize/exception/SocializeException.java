/*
 * Stand-in for the old Umeng share SDK's SocializeException (unchecked): a failed sign-in.
 */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}
