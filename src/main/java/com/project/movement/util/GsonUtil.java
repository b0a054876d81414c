/*
 * Builds a new Gson on each call that leaves characters such as < and & unescaped.
 */
package com.project.movement.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson for the ShowAPI replies.
 */
public class GsonUtil {

    public static Gson newGson() {
        return new GsonBuilder()
                .disableHtmlEscaping()
                .create();
    }
}
