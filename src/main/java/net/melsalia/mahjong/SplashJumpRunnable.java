/*
 * Runnable that, when executed, calls jump() on the splash activity it was built with.
 */
package net.melsalia.mahjong;

final class SplashJumpRunnable implements Runnable {
    final SplashActivity splashActivity;

    SplashJumpRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.jump();
    }
}
