import cloud.fm.FMApplet;

import com.badlogic.gdx.backends.lwjgl.LwjglNativesLoader;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Stand-in for a browser's applet host: it loads the natives that the browser's applet loader
 * did, creates the applet, calls init and start, and gives it a window.
 */
public class AppletHost {

    public static void main(String[] args) {
        LwjglNativesLoader.load();
        // No AppletStub is set, so unlike in a browser, getParameter and getCodeBase would throw
        // here.
        final FMApplet applet = new FMApplet();
        applet.setSize(1280, 720);
        applet.init();
        Frame frame = new Frame("FM");
        frame.add(applet);
        frame.setSize(1280, 720);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        frame.setVisible(true);
        applet.start();
    }
}
