/*
 * Shows live frames from a capture device in a window, run standalone through main or as an
 * applet. init only opens the device and allocates the pixel buffer. Each paint grabs a fresh
 * frame into that buffer and wraps it in a new image.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.MemoryImageSource;

public class TestQCBW extends Applet {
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
		Applet a = new TestQCBW();
		f.add(a, BorderLayout.CENTER);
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
		buf = new int[WIDTH*HEIGHT];
	}

	public void destroy() {
		vc.close();
		image = null;
		buf = null;
		vc = null;
	}

	public void paint(Graphics g) {
		// A new frame is captured on every repaint, so the picture changes only when AWT repaints.
		vc.capture(buf);
		image = createImage(new MemoryImageSource(WIDTH, HEIGHT, buf, 0, WIDTH));
		g.drawImage(image, 0, 0, this);
	}
}
