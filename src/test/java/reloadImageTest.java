/*
 * Tests a reloadImage applet hosted in a frame through a proxied AppletStub that answers only
 * getParameter. Each test hosts it with its own page parameters, then checks the parsed fields,
 * the ticker position as moveItUp steps it, the rate and enabled buttons after presses, and the
 * ticker thread's life. tearDown stops the applet and disposes the frame after every test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class reloadImageTest {
	reloadImage applet;
	Frame frame;

	/** Hosts the applet as a browser does, with the page parameters given as name, value pairs. */
	void host(String... pairs) {
		Map<String, String> params = new HashMap<String, String>();
		// Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		applet = new reloadImage();
		// A parameter not passed comes back as null, as from a page lacking that param tag; every
		// other stub method also returns null.
		applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { AppletStub.class },
				(proxy, method, args) -> "getParameter".equals(method.getName()) ? params.get(args[0]) : null));
		// The 500 width is where xPos starts and restarts, as the asserts at 71 and 63 expect.
		applet.setPreferredSize(new Dimension(500, 100));
		frame = new Frame();
		frame.add(applet);
		// pack() comes before init() so the applet already has its peer and size.
		frame.pack();
		applet.init();
	}

	@After
	public void tearDown() {
		applet.stop();
		frame.dispose();
	}

	void press(Button button) {
		// dispatchEvent runs the button's listeners on this thread, so the asserts that follow see
		// their effect.
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	void assertEnabled(boolean ff, boolean rew, boolean slow, boolean stop) {
		assertEquals(ff, applet.ff.isEnabled());
		assertEquals(rew, applet.rew.isEnabled());
		assertEquals(slow, applet.slow.isEnabled());
		assertEquals(stop, applet.stop.isEnabled());
	}

	/** The lines end at xPos + end: the ticker keeps going while that is 0 and restarts once it is past. */
	void assertRestartsAfter(int end) {
		// Example with rate 3 and end 100: xPos starts at -97, one step gives -100 and the ticker
		// keeps going, the next step passes it and xPos resets to 500.
		applet.xPos = applet.rateOfMovement - end;
		applet.moveItUp();
		assertEquals(-end, applet.xPos);
		applet.moveItUp();
		assertEquals(500, applet.xPos);
	}

	@Test
	public void tickerMovesLeftAndRestartsOnceTheSecondLineHasLeft() {
		host("rateOfMovement", "3", "passedMsg", "Hi", "secondaryMsg", "A much longer second line");
		assertEquals("Hi", applet.passedMsg);
		assertEquals(40, applet.sleepInterval);
		assertEquals(500, applet.xPos);
		assertTrue(applet.yPos >= applet.getFontMetrics(applet.theMsgFont).getAscent());
		applet.moveItUp();
		assertEquals(497, applet.xPos);
		// The second line ends further right than the first, so it decides the restart.
		assertTrue(applet.msgLag + applet.seconMsgLen > applet.msgLen);
		assertRestartsAfter(applet.msgLag + applet.seconMsgLen);
	}

	@Test
	public void tickerRestartsOnceTheFirstLineHasLeftWhenItEndsFurthestRight() {
		host("passedMsg", "A much longer first line", "secondaryMsg", "Hi");
		assertTrue(applet.msgLag + applet.seconMsgLen < applet.msgLen);
		assertRestartsAfter(applet.msgLen);
	}

	@Test
	public void fastForwardDoublesTheRateAndToggles() {
		host("rateOfMovement", "3");
		press(applet.ff);
		assertEquals(6, applet.rateOfMovement);
		assertEnabled(true, false, false, false);
		press(applet.ff);
		assertEquals(3, applet.rateOfMovement);
		assertEnabled(true, true, true, true);
	}

	@Test
	public void rewindReversesAtDoubleSpeedAndToggles() {
		host();
		press(applet.rew);
		// The default rate is 1 (see 104), so rewind gives -2.
		assertEquals(-2, applet.rateOfMovement);
		assertEnabled(false, true, false, false);
		press(applet.rew);
		assertEquals(1, applet.rateOfMovement);
		assertEnabled(true, true, true, true);
	}

	@Test
	public void slowDividesByTheStartingRateAndToggles() {
		host("rateOfMovement", "4");
		press(applet.slow);
		// 4 divided by the starting rate 4 gives 1.
		assertEquals(1, applet.rateOfMovement);
		assertEnabled(false, false, true, false);
		press(applet.slow);
		assertEquals(4, applet.rateOfMovement);
	}

	@Test
	public void stopPausesTheTickerAndStartResumesIt() throws InterruptedException {
		host();
		applet.start();
		Thread ticker = applet.currThread;
		press(applet.stop);
		// join is capped at one second so a ticker that never ends cannot hang the test.
		ticker.join(1000);
		assertFalse(ticker.isAlive());
		assertNull(applet.currThread);
		assertEquals("Start", applet.stop.getLabel());
		assertEnabled(false, false, false, true);
		press(applet.stop);
		assertTrue(applet.currThread.isAlive());
		assertEquals("Stop", applet.stop.getLabel());
		assertEnabled(true, true, true, true);
	}

	@Test(expected = NumberFormatException.class)
	public void rateThatIsNotAnIntegerIsRefused() {
		host("rateOfMovement", "fast");
	}
}
