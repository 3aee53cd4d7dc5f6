/*
 * When run, clears MainActivity's wasPaused and initialized flags. The constructor keeps nothing
 * from its ReconnectCallback argument.
 */
package app.ui;

import com.solvovel.vpn.MainActivity;

import app.adevents.AdCallback;

public class ResetFlagsTask extends AdCallback {

    public ResetFlagsTask(ReconnectCallback callback){
        super(1);
    }

    @Override
    public void run() {
        MainActivity.wasPaused = false;
        MainActivity.initialized = false;
    }
}
