/*
 * A plain holder that pairs a category name with a drawable resource id. AdapterCategoryList reads
 * both for a category row, and Conts.frameLists keeps a category's frames in this form.
 */
package com.velvinor.effectsframes.go.model;

/**
 * One category row or one frame tile: a category name and a frame drawable id.
 */
public class ModelclassFrameList {

    private String categoryname;
    /**
     * An R.drawable id that callers pass to setImageResource or decode; it stays 0 until setFrame
     * is called.
     */
    private int frame;

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }
}
