/*
 * Static fields carry the chosen category's frames and the picked index from one activity to the
 * next. They live as long as the process and are never saved.
 */
package com.velvinor.effectsframes.go.utils;

import com.velvinor.effectsframes.go.model.ModelclassFrameList;

import java.util.ArrayList;

/**
 * State shared between Frame_Activity and Edit_Activity: the frames of the chosen category and the
 * index of the frame picked among them.
 */
public class Conts {

    public static ArrayList<ModelclassFrameList> frameLists = new ArrayList<>();

    /**
     * An index into frameLists, starting at 0. The tests read Conts.frameLists.get(Conts.fr_id)
     * after a tile tap, so it must be set within the list's range.
     */
    public static int fr_id;
}
