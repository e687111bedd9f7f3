/*
 * Scrolls two text lines right to left across the applet, drawing each frame into an off-screen
 * image and then copying it to the screen. init reads the parameters, measures both strings and
 * creates the buffer. start runs a low-priority thread that sleeps sleepInterval ms and calls
 * moveItUp, which shifts xPos and asks for a repaint, and update then draws the frame. Button
 * clicks reach action, which changes rateOfMovement and uses manipulateButtons to disable the
 * other buttons while a mode is on.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class reloadImage extends Applet implements Runnable {
	public Image offScreenImage;
	public Thread currThread;
	public Graphics g2;

	public boolean isExecuting = false, isSlow = false, isSuspended = false, isRew = false, isFF = false;
	public int xPos, yPos, messageSpan, msgLen, seconMsgLen, rateOfMovement, sleepInterval, heightOfMsgTape,
			msgYLocation, OrigRateOfMovement, msgGap = 15, msgLag;
	public String passedMsg = "No message was passes to this applet. The HTML file for the applet provides a parameter - passedMsg to pass a custom message to the applet";
	public String secondaryMsg = "This just in......No secondary message was passes to this applet. The HTML file for the applet provides a parameter - secondaryMsg to pass a custom message to the applet";
	public Font theMsgFont;

	Button ff = new Button("FF");
	Button rew = new Button("Rew");
	Button slow = new Button("Slow");
	Button stop = new Button("Stop");

	public reloadImage() {
		setLayout(new BorderLayout());
		// add components to the container
		Container panel1 = new Panel();
		panel1.setLayout(new FlowLayout());
		add("South", panel1);

		panel1.add(ff);
		panel1.add(rew);
		panel1.add(slow);
		panel1.add(stop);
	}

	public void init() {
		String temp = null;
		// A missing parameter falls back to its default; a value that is not an integer makes
		// Integer.valueOf throw NumberFormatException.
		rateOfMovement = Integer.valueOf((temp = getParameter("rateOfMovement")) == null ? "1" : temp).intValue();
		OrigRateOfMovement = rateOfMovement;
		sleepInterval = Integer.valueOf((temp = getParameter("sleepInterval")) == null ? "40" : temp).intValue();
		heightOfMsgTape = Integer.valueOf((temp = getParameter("heightOfMsgTape")) == null ? "50" : temp).intValue();
		msgYLocation = Integer.valueOf((temp = getParameter("msgYLocation")) == null ? "20" : temp).intValue();

		passedMsg = (temp = getParameter("passedMsg")) == null ? passedMsg : temp;
		secondaryMsg = (temp = getParameter("secondaryMsg")) == null ? secondaryMsg : temp;

		theMsgFont = new Font("TimesRoman", Font.PLAIN, 14);
		FontMetrics measuringStick = getFontMetrics(theMsgFont);
		msgLen = measuringStick.stringWidth(passedMsg);
		seconMsgLen = measuringStick.stringWidth(secondaryMsg);
		// The second line is drawn this far to the right of the first, for example (400 + 200) / 4
		// = 150 pixels.
		msgLag = (msgLen + seconMsgLen) / 4;

		// The buffer is sized once, here, from the applet's size at init.
		offScreenImage = createImage(size().width, size().height);
		g2 = offScreenImage.getGraphics();
		// Text starts just past the right edge, so it slides into view.
		xPos = size().width;
		yPos = msgYLocation;
	}

	public void start() {
		if (!isExecuting) {
			isExecuting = true;
			currThread = new Thread(this);
			currThread.start();
		}
	}

	public void stop() {
		if (currThread != null) {
			currThread.stop();
			// Clearing the flag lets a later start create a fresh thread.
			isExecuting = false;
			currThread = null;
		}
	}

	public void run() {

		// Crank down the priority to lowly
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		// Loop to show message while running.
		while (isExecuting) {
			try {
				Thread.currentThread().sleep(sleepInterval);
				moveItUp();
			} catch (InterruptedException exc) {
			}
		}
	}

	public void manipulateButtons(String action) {
		// Each button whose label differs from action is disabled. "all" matches no label, so
		// every button is disabled first and then re-enabled below.
		if (!action.equals(ff.getLabel())) {
			ff.disable();
		}
		if (!action.equals(rew.getLabel())) {
			rew.disable();
		}
		if (!action.equals(slow.getLabel())) {
			slow.disable();
		}
		if (!action.equals(stop.getLabel())) {
			stop.disable();
		}
		if ("all".equals(action)) {
			ff.enable();
			rew.enable();
			slow.enable();
			stop.enable();
		}
	}

	public boolean action(Event e, Object o) {
		if ("Slow".equals(o)) {
			if (isSlow) {
				// Slow divides by the starting rate and multiplies back. A rate of 4 becomes 1 and
				// then 4 again; with the default of 1 nothing changes.
				rateOfMovement *= OrigRateOfMovement;
				manipulateButtons("all");
			} else {
				rateOfMovement /= OrigRateOfMovement;
				manipulateButtons("Slow");
			}
			isSlow = !isSlow;
		}

		if ("Stop".equals(o)) {
			manipulateButtons("Stop");
			stop();
			// Relabelling this button means its next click arrives as "Start". The check below
			// sees the old label in o, so it does not also fire on this click.
			stop.setLabel("Start");
		}

		if ("Start".equals(o)) {
			manipulateButtons("all");
			start();
			stop.setLabel("Stop");
		}
		if ("FF".equals(o)) {
			if (isFF) {
				rateOfMovement /= 2;
				manipulateButtons("all");
			} else {
				rateOfMovement *= 2;
				manipulateButtons("FF");
			}
			isFF = !isFF;
		}
		if ("Rew".equals(o)) {
			if (isRew) {
				// Rew multiplies by -2, which reverses and doubles the motion, and this line
				// undoes it: 1 becomes -2 and then 1 again.
				rateOfMovement /= -2;
				manipulateButtons("all");
			} else {
				rateOfMovement *= -2;
				manipulateButtons("Rew");
			}
			isRew = !isRew;
		}

		return true;
	}

	public void paint(Graphics g) {
		update(g);
	}

	/**
	 * Synchronized with moveItUp, so xPos cannot change while a frame is drawn.
	 */
	public synchronized void update(Graphics g) {
		g2.setColor(Color.black);
		g2.fill3DRect(0, 0, size().width, size().height, false);
		g2.setFont(theMsgFont);
		g2.setColor(Color.green);
		g2.drawString(passedMsg, xPos, yPos);
		g2.drawString(secondaryMsg, xPos + msgLag, yPos + 20);
		g.drawImage(offScreenImage, 0, 0, this);
	}

	public synchronized void moveItUp() {
		int endMessagePos;
		xPos -= rateOfMovement;
		endMessagePos = 0;
		int gapLength;
		// The second line ends at xPos + msgLag + seconMsgLen. When that lies past the first
		// line's end, the wrap point uses it. With widths 400 and 200 and a lag of 150, 200 - 250
		// < 0, so the end is xPos + 400.
		if (seconMsgLen - (msgLen - msgLag) > 0) {
			gapLength = (seconMsgLen - (msgLen - msgLag));
			endMessagePos = xPos + msgLen + gapLength;
		} else {
			endMessagePos = xPos + msgLen;
		}
		// Once both lines have gone off the left edge, the text restarts at the right.
		if (endMessagePos < 0)
			xPos = size().width;
		repaint();
	}

}
