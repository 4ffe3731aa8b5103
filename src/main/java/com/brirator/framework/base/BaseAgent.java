/*
 * Base of every agent: isInited stays false until a subclass calls onInitFinish, which nothing
 * here resets, and onActivityResult ignores results unless a subclass overrides it.
 */
package com.brirator.framework.base;

import android.app.Activity;
import android.content.Intent;

/** One plug-in of the framework, started by LyActivityLoader. */
public abstract class BaseAgent {
    private boolean mInited = false;

    /** False leaves the agent uninited; init can be tried again. */
    public abstract boolean init(Activity activity);

    public boolean isInited() {
        return mInited;
    }

    protected void onInitFinish() {
        mInited = true;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public abstract String getName();
}
