// Fabric Loader stand-in: runs the tests in the loader the mod was started in, as Fabric would.
package net.fabricmc.loader.stub;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class LoaderSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(Launcher.boot());
        } catch (Exception e) {
            throw new IllegalStateException("The mod failed to start", e);
        }
    }
}
