// Small working replacement for Volley in the package layout Edit_Activity imports.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        // The context is ignored and no disk cache is made.
        return new RequestQueue();
    }
}
