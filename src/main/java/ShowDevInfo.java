// ShowDevInfo
//	Display information of device(s)
//

public class ShowDevInfo {
	public static void main(String[] args) {
		VideoCapture vc;
		vc = new VideoCapture(320, 240);	// dummy pair for init.
		vc.showInfo();
		// Release the device opened by the constructor before exiting.
		vc.close();
	}
}
