package app.editor;

import photoframe.photoeditor.photoart.SplashActivity;

public class SplashDelayedRunnable implements Runnable {

    public final SplashLoadCallback owner;

    public SplashDelayedRunnable(SplashLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.adLoading) {
            SplashActivity.openMainActivityAndFinish(owner.activity);
        }
    }
}
