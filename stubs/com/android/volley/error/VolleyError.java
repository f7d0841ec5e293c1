// Small working replacement for Volley in the package layout Edit_Activity imports: why a request
// failed.
package com.android.volley.error;

/**
 * Unlike Volley's VolleyError, it carries no networkResponse field.
 */
public class VolleyError extends Exception {

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
