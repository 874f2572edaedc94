package com.brirolor.pushbox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native game (not in this repository): a Robolectric shadow of the native method
 * that MyJniHelper hands each notification to. It prints each notification and keeps it, as
 * {name, JSON of the map}, in received for a test's own reading.
 */
@Implements(MyJniHelper.class)
public class ShadowMyJniHelper {
    public static final List<String[]> received = new ArrayList<String[]>();

    @Implementation
    protected static void nativeSendNotification(String name, String json) {
        System.out.println("native game stand-in: " + name + " " + json);
        received.add(new String[] {name, json});
    }
}
