/*
 * Static slots for an int id and four bitmaps, shared across screens for the life of the process.
 */
package com.velvinor.effectsframes.go;

import android.graphics.Bitmap;

public class Globale {

  public static int bunId=0;

    public static Bitmap bitmapfinal;

    public static Bitmap bitmapcrop;

    public static Bitmap bitmapdone;

    public static Bitmap bitmap;
}
