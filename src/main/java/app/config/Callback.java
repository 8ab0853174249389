/*
 * Single-method callback interface that delivers one result as an untyped Object.
 */
package app.config;

public interface Callback {
    void onResult(Object result);
    
}
