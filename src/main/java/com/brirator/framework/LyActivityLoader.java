/*
 * Brings the framework up from the launcher activity: onCreate passes LySdk the market agent and
 * then the pay agent, which fixes their init order, and onActivityResult forwards every result to
 * LySdk for each agent in turn.
 */
package com.brirator.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brirator.plugins.market.MeizuMarketAgent;
import com.brirator.plugins.pay.MeizuPayAgent;

/** The app's start: creates the Meizu flavour's agents and hands them its activity results. */
public class LyActivityLoader extends Activity {
    private static int sRequestCode = 0;

    /** A request code for startActivityForResult that no other caller has. */
    public static int getNewStartActivityRequestCode() {
        // Pre-increment means 0 is never returned: the first call gives 1, the next 2, and the
        // counter is never reset.
        return ++sRequestCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MeizuPayAgent needs the market agent's SDK setup, so the market agent inits first.
        LySdk.getInstance().init(this, new MeizuMarketAgent(), new MeizuPayAgent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LySdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
