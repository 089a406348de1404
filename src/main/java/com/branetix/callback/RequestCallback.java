/*
 * Receives either a successful result object or a status code with an error message.
 */
package com.branetix.callback;

public interface RequestCallback{
    void onSuccess(Object result);
    void onError(int statusCode, String error);
}
