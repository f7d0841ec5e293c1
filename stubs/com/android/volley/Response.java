// Small working replacement for Volley in the package layout Edit_Activity imports: the listeners
// that receive a request's result on the main thread.
package com.android.volley;

import com.android.volley.error.VolleyError;

/**
 * Unlike Volley's Response, it holds no result or error.
 */
public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
