// Small working replacement for Volley in the package layout Edit_Activity imports: the error that
// Request.getParams may throw.
package com.android.volley.error;

public class AuthFailureError extends VolleyError {

    public AuthFailureError(Throwable cause) {
        super(cause);
    }
}
