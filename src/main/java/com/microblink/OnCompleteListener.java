/*
 * Gets the result of some work once that work has completed.
 */
package com.microblink;

public interface OnCompleteListener<T> {

    void onComplete(T result);
}
