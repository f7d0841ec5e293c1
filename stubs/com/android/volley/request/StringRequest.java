// Small working replacement for Volley in the package layout Edit_Activity imports: a request whose
// response body is handed on as text.
package com.android.volley.request;

import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request<String> {

    private final Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected String parseResponse(byte[] body, String charset) {
        try {
            // RequestQueue defaults the charset to UTF-8, where Volley's own StringRequest falls
            // back to ISO-8859-1.
            return new String(body, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(body);
        }
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
