/*
 * Captures one frame from input 0 into an int buffer and shows it in a window, run standalone
 * through main or as an applet. The frame is grabbed only once in init, and paint builds the image
 * from it on first use, then reuses it.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.MemoryImageSource;

public class TestBt848 extends Applet {
	static int WIDTH = 320;
	static int HEIGHT = 240;
	VideoCapture vc;
	int[] buf;
	Image image;

	public static void main(String args[]) {
		if (args.length != 0) {
			WIDTH = Integer.parseInt(args[0]);
			HEIGHT = Integer.parseInt(args[1]);
		}
		Frame f = new Frame("test");
		Applet a = new TestBt848();
		f.add(a, BorderLayout.CENTER);
		// init is called by hand because no browser drives the applet here.
		a.init();
		f.setSize(WIDTH, HEIGHT);
		f.show();

		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			} });
	}

	public void init() {
		vc = new VideoCapture(WIDTH, HEIGHT);
		// One int per pixel in row order, matching the scan width of WIDTH given to
		// MemoryImageSource.
		buf = new int[WIDTH*HEIGHT];
		vc.capture(0, buf);
	}

	public void destroy() {
		vc.close();
		image = null;
		buf = null;
		vc = null;
	}

	public void paint(Graphics g) {
		if (image == null)
			image = createImage(new MemoryImageSource(WIDTH, HEIGHT, buf, 0, WIDTH));
		g.drawImage(image, 0, 0, this);
	}
}
