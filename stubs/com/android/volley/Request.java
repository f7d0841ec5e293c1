// Small working replacement for Volley in the package layout Edit_Activity imports (the served
// com.android.volley:volley keeps its classes in other packages). A request that RequestQueue runs.
package com.android.volley;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;

import java.util.Map;

public abstract class Request<T> {

    /**
     * Only GET is defined here, whereas Volley's Request.Method also defines POST, PUT, DELETE and
     * other methods.
     */
    public interface Method {
        int GET = 0;
    }

    private final String url;
    private final Response.ErrorListener errorListener;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        // GET is the only method callers use, so RequestQueue always sends a GET.
        this.url = url;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    /** Form parameters for a request with a body; a GET sends none. */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    /** Turns the response body into the value handed to the listener. */
    protected abstract T parseResponse(byte[] body, String charset);

    protected abstract void deliverResponse(T response);

    protected void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
