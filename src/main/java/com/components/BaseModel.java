/*
 * Serializable holder of a code, message, status and failure flag. The one-argument constructor
 * sets only failure and leaves the other fields at their defaults.
 */
package com.components;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public int code;
    public String message;
    public int status;
    public boolean failure;

    public BaseModel() {
    }

    public BaseModel(boolean failure) {
        this.failure = failure;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFailure() {
        return failure;
    }
}
