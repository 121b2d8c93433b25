package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/** Stand-in for the phone's GL driver object (no GPU here); it does nothing. */
public class GLImpl implements GL {
}
