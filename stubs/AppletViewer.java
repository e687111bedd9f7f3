// Stand-in for the browser or applet viewer that hosts the applet: it hands reloadImage its page
// parameters and its size, then calls init(), start() and stop() as a host does. Run from its source:
// java -cp target/classes stubs/AppletViewer.java passedMsg="Hello" secondaryMsg="World" msgYLocation=20
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AppletViewer implements AppletStub {
	// The name=value pairs of the command line, as the param tags of a page.
	public Map<String, String> params = new HashMap<String, String>();

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return null;
	}

	public URL getCodeBase() {
		return null;
	}

	public String getParameter(String name) {
		return params.get(name);
	}

	public AppletContext getAppletContext() {
		return null;
	}

	public void appletResize(int width, int height) {
	}

	public static void main(String[] args) {
		AppletViewer viewer = new AppletViewer();
		for (String arg : args) {
			int eq = arg.indexOf('=');
			viewer.params.put(arg.substring(0, eq), arg.substring(eq + 1));
		}
		final reloadImage applet = new reloadImage();
		applet.setStub(viewer);
		// width and height size the applet as the attributes of an applet tag do.
		applet.setPreferredSize(new Dimension(Integer.parseInt(viewer.params.getOrDefault("width", "500")),
				Integer.parseInt(viewer.params.getOrDefault("height", "100"))));
		Frame frame = new Frame("reloadImage");
		frame.add(applet);
		// pack() gives the applet its peer and size, which init() needs for its off-screen image.
		frame.pack();
		applet.init();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				System.exit(0);
			}
		});
		frame.setVisible(true);
		applet.start();
	}
}
