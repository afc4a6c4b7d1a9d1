/*
 * Boots the MIDlet once in a headless MicroEmulator and reuses it until a test destroys it, so
 * each test first starts a New Game from the menu. Key presses go straight to the menu's or the
 * canvas's keyPressed on the test thread. Each canvas press is followed by a paint into an
 * offscreen image, so the drawing code runs too. current() waits for the emulator's event thread
 * before reading the shown screen, which alerts and screen switches need. SMS tests read the last
 * text kept by the SMS Connection class and use setPaid to choose whether a send succeeds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.cldc.sms.Connection;

/**
 * Plays the game as a player does: the MIDlet runs in MicroEmulator and every step is a key
 * press on its menu or canvas.
 */
public class FriedRiceGameTest {

	private static GameMIDlet midlet;
	private static Displayable firstScreen;
	private FriedRiceCanvas canvas;

	private static void start() throws InterruptedException {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "GameMIDlet" });
		midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
		firstScreen = current();
	}

	private static boolean destroyed() {
		return MIDletBridge.getMIDletContext(midlet) == null;
	}

	@Before
	public void newGame() throws InterruptedException {
		if (midlet == null || destroyed()) {
			start();
		}
		midlet.showCanvas(midlet.gameData);
		// UP, UP clamps the selection at Continue from anywhere, e.g. from Exit 2 to 1 to 0; then
		// DOWN reaches New Game.
		pressMenu(Canvas.UP, Canvas.UP, Canvas.DOWN, Canvas.FIRE);
		canvas = midlet.canvas;
		current();
		paint();
	}

	/** The screen shown once the emulator's event thread has handled what is queued. */
	private static Displayable current() throws InterruptedException {
		CountDownLatch handled = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(handled::countDown);
		// Waits at most five seconds for the event thread to run the callback, then reads the
		// screen either way.
		handled.await(5, TimeUnit.SECONDS);
		return Display.getDisplay(midlet).getCurrent();
	}

	private static void pressMenu(int... actions) {
		for (int i = 0; i < actions.length; i++) {
			midlet.gameData.keyPressed(midlet.gameData.getKeyCode(actions[i]));
		}
	}

	private void press(int... actions) {
		for (int i = 0; i < actions.length; i++) {
			canvas.keyPressed(canvas.getKeyCode(actions[i]));
		}
		paint();
	}

	private void repeat(int action, int times) {
		for (int i = 0; i < times; i++) {
			press(action);
		}
	}

	private void paint() {
		canvas.paint(Image.createImage(176, 208).getGraphics());
	}

	/** Checks the alert shown, then returns to the canvas as the alert does. */
	private void assertAlert(String title, String text) throws InterruptedException {
		Displayable shown = current();
		assertTrue("an alert is shown", shown instanceof Alert);
		assertEquals(title, ((Alert) shown).getTitle());
		if (text != null) {
			assertEquals(text, ((Alert) shown).getString());
		}
		midlet.showCanvas(canvas);
		current();
		paint();
	}

	/** From the tab row of tab 1, opens tab n at its first item. */
	private void openTab(int tab) {
		// Tab n is n - 1 RIGHTs away, e.g. tab 4 takes three RIGHTs; then DOWN enters its first
		// item.
		repeat(Canvas.RIGHT, tab - 1);
		press(Canvas.DOWN);
	}

	/** Fills the shop basket with 500 rice, 10 salt, 10 soya and 50 plates and buys it. */
	private void buySupplies() {
		openTab(3);
		// After each amount is raised, four UPs climb from Plates back to Buy, where FIRE buys the
		// whole basket.
		press(Canvas.DOWN, Canvas.RIGHT, Canvas.RIGHT, Canvas.DOWN, Canvas.RIGHT, Canvas.DOWN, Canvas.RIGHT,
				Canvas.DOWN, Canvas.RIGHT, Canvas.UP, Canvas.UP, Canvas.UP, Canvas.UP, Canvas.FIRE);
		press(Canvas.UP);
		repeat(Canvas.LEFT, 2);
	}

	@Test
	public void startShowsTheMenuAndNewGameTheStall() throws InterruptedException {
		assertSame(midlet.gameData, firstScreen);
		assertSame(canvas, current());
		assertEquals(1000, canvas.money);
		assertEquals(0, canvas.day);
		assertEquals(1, canvas.month);
		assertEquals(1, canvas.year);
	}

	@Test
	public void tabsWrapAndMenusAreEnteredAndLeft() {
		press(Canvas.LEFT);
		assertEquals(6, canvas.currentMenu);
		// Two RIGHTs wrap 6 to 1 to 2; DOWN enters the recipe, where RIGHT on Price raises
		// riceCost to 21.
		press(Canvas.RIGHT, Canvas.RIGHT, Canvas.DOWN, Canvas.RIGHT);
		assertEquals(2, canvas.currentMenu);
		assertEquals(21, canvas.riceCost);
		press(Canvas.UP, Canvas.RIGHT);
		assertEquals(3, canvas.currentMenu);
	}

	@Test
	public void recipeStaysInItsRanges() {
		openTab(2);
		// Far more presses than the range needs, so the values show the clamps: price 5 to 50,
		// rice 50 to 500, salt at least 1, soya at most 10.
		repeat(Canvas.LEFT, 20);
		assertEquals(5, canvas.riceCost);
		repeat(Canvas.RIGHT, 50);
		assertEquals(50, canvas.riceCost);
		press(Canvas.DOWN);
		repeat(Canvas.LEFT, 10);
		assertEquals(50, canvas.minRice);
		repeat(Canvas.RIGHT, 20);
		assertEquals(500, canvas.minRice);
		press(Canvas.DOWN);
		repeat(Canvas.LEFT, 5);
		assertEquals(1, canvas.minSalt);
		press(Canvas.DOWN);
		repeat(Canvas.RIGHT, 12);
		assertEquals(10, canvas.minSoya);
	}

	@Test
	public void shopBuysTheBasket() {
		buySupplies();
		assertEquals(500, canvas.riceStock);
		assertEquals(10, canvas.saltStock);
		assertEquals(10, canvas.soyaStock);
		assertEquals(50, canvas.plateStock);
		// 1000 start money less the basket's 159; menuKeySavesAndContinueRestores expects the same
		// 841.
		assertEquals(1000 - 150 - 2 - 2 - 5, canvas.money);
	}

	@Test
	public void shopRefusesOverLimitsAndWithoutMoney() throws InterruptedException {
		openTab(3);
		press(Canvas.DOWN);
		// Nine RIGHTs take rice above the shop's limit, so FIRE on Buy is refused and nothing is
		// charged.
		repeat(Canvas.RIGHT, 9);
		press(Canvas.UP, Canvas.FIRE);
		assertAlert("Can't buy now", null);
		assertEquals(0, canvas.riceStock);
		assertEquals(1000, canvas.money);

		press(Canvas.DOWN);
		repeat(Canvas.LEFT, 7);
		press(Canvas.UP);
		canvas.money = 100;
		press(Canvas.FIRE);
		assertAlert("Out of Money", null);
		assertEquals(0, canvas.riceStock);
		assertEquals(100, canvas.money);
	}

	@Test
	public void rentAddsTheStallRowToTheBaseRecipe() {
		// Read before renting so the stall's recipe shift, rice + 50 and soya - 2 for stall 2, is
		// checked against the base.
		int baseRice = canvas.recipeRice;
		int baseSoya = canvas.baseRecipeSoya;
		openTab(4);
		press(Canvas.RIGHT, Canvas.DOWN);
		canvas.money = 2000;
		press(Canvas.FIRE);
		assertEquals(2, canvas.currentStall);
		assertEquals(100, canvas.stallRent);
		assertEquals(baseRice + 50, canvas.recipeRice);
		assertEquals(baseSoya - 2, canvas.recipeSoya);
		assertEquals(canvas.baseRecipeSalt, canvas.recipeSalt);

		press(Canvas.UP, Canvas.LEFT, Canvas.DOWN, Canvas.FIRE);
		assertEquals(1, canvas.currentStall);
		assertEquals(baseRice, canvas.recipeRice);
		assertEquals(baseSoya, canvas.recipeSoya);
	}

	@Test
	public void rentRefusesWithoutMoneyOrShopLevel() throws InterruptedException {
		openTab(4);
		press(Canvas.RIGHT, Canvas.DOWN, Canvas.FIRE);
		assertAlert("Can't Rent Now", null);
		assertEquals(1, canvas.currentStall);

		// UP returns to Stall and two RIGHTs move from stall 2 to stall 4; with 6000 in hand, this
		// refusal comes from a check other than money.
		press(Canvas.UP, Canvas.RIGHT, Canvas.RIGHT, Canvas.DOWN);
		canvas.money = 6000;
		press(Canvas.FIRE);
		assertAlert("Can't Rent Now", null);
		assertEquals(1, canvas.currentStall);
	}

	@Test
	public void upgradesChargeRaiseLimitsAndAreBoughtOnce() throws InterruptedException {
		openTab(5);
		// Four RIGHTs select upgrade 5, kept at stallUnlocked[4]; it costs 7000, as 8000 drops to
		// 1000.
		repeat(Canvas.RIGHT, 4);
		press(Canvas.DOWN, Canvas.FIRE);
		assertAlert("Out of Money", null);
		assertEquals(0, canvas.stallUnlocked[4]);

		canvas.money = 8000;
		press(Canvas.FIRE);
		assertEquals(1, canvas.stallUnlocked[4]);
		assertEquals(1000, canvas.money);
		assertEquals(5000, canvas.riceMax);
		assertEquals(500, canvas.plateMax);

		// Buying an owned upgrade gives the same Out of Money alert and leaves money as it was.
		canvas.money = 9000;
		press(Canvas.FIRE);
		assertAlert("Out of Money", null);
		assertEquals(9000, canvas.money);

		canvas.money = 20000;
		press(Canvas.UP, Canvas.RIGHT, Canvas.DOWN, Canvas.FIRE);
		assertEquals(9500, canvas.riceMax);
		assertEquals(10000, canvas.money);
	}

	@Test
	public void startDayRefusesWithoutSuppliesOrRent() throws InterruptedException {
		press(Canvas.LEFT, Canvas.FIRE);
		assertAlert("Can't Start day", "Supplies not enough");

		// Two LEFTs reach tab 4, where stall 2 is rented with enough money; then money is cut to
		// 50.
		press(Canvas.LEFT, Canvas.LEFT, Canvas.DOWN, Canvas.RIGHT, Canvas.DOWN);
		canvas.money = 2000;
		press(Canvas.FIRE);
		canvas.money = 50;
		// Supplies are still empty, yet the rent message appears, so the rent check is made first.
		press(Canvas.UP, Canvas.UP, Canvas.RIGHT, Canvas.RIGHT, Canvas.FIRE);
		assertAlert("Can't Start day", "not enough Money for Rent");
		assertEquals(0, canvas.day);
	}

	@Test
	public void dayIsSettledReportedAndClosed() throws InterruptedException {
		buySupplies();
		int money = canvas.money;
		// back from the menu, the day starts while the loop begun by showNotify sleeps
		press(Canvas.LEFT);
		// Key code -6 opens the menu, as the menu test also shows; Continue brings the canvas
		// back.
		canvas.keyPressed(-6);
		pressMenu(Canvas.UP, Canvas.UP, Canvas.FIRE);
		current();
		Thread.sleep(50);
		paint();
		long start = System.currentTimeMillis();
		press(Canvas.FIRE);
		assertEquals(1, canvas.day);
		assertEquals(1, canvas.dayActive);
		int served = Math.min(canvas.customers, 50);
		// One batch of the recipe took 200 rice, 3 soya and 2 salt; money and profit both rise by
		// 20 per plate served.
		assertEquals(300, canvas.riceStock);
		assertEquals(7, canvas.soyaStock);
		assertEquals(8, canvas.saltStock);
		assertEquals(50 - served, canvas.plateStock);
		assertEquals(money + served * 20, canvas.money);
		assertEquals(served, canvas.stallPanelServed);
		assertEquals(canvas.customers - served, canvas.stallPanelTurnedAway);
		assertEquals(served * 20, canvas.stallPanelProfit);

		press(Canvas.RIGHT);
		assertEquals(6, canvas.currentMenu);
		// Polls up to ten seconds for the report to clear dayActive at tick 40.
		for (int i = 0; i < 100 && canvas.dayActive == 1; i++) {
			Thread.sleep(100);
		}
		assertEquals(0, canvas.dayActive);
		// The elapsed-time floor fails if the 40 ticks arrive faster than one loop produces them.
		assertTrue("one loop ticks the report", System.currentTimeMillis() - start >= 4500);
		press(Canvas.FIRE, Canvas.RIGHT);
		assertEquals(1, canvas.currentMenu);
	}

	@Test
	public void menuKeySavesAndContinueRestores() throws InterruptedException {
		buySupplies();
		press(Canvas.RIGHT);
		canvas.keyPressed(-6);
		assertSame(midlet.gameData, current());
		assertTrue(canvas.isQuitting());

		// as after a restart: a fresh canvas, then Continue from the menu
		midlet.canvas = new FriedRiceCanvas(midlet, midlet.gameData);
		pressMenu(Canvas.UP, Canvas.UP, Canvas.FIRE);
		assertSame(midlet.canvas, current());
		// The restored canvas holds the values saved when -6 was pressed: 841 money, 500 rice and
		// tab 2.
		assertEquals(841, midlet.canvas.money);
		assertEquals(500, midlet.canvas.riceStock);
		assertEquals(2, midlet.canvas.currentMenu);
	}

	@Test
	public void buyMoneySmsIsRefusedUnpaidAndCreditedPaid() {
		Connection.lastText = null;
		press(Canvas.GAME_D, Canvas.GAME_B, Canvas.FIRE);
		assertNull(Connection.lastText);

		press(Canvas.GAME_D, Canvas.FIRE);
		assertEquals("sms://123456789", Connection.lastAddress);
		assertEquals("BUY_SERVICE_CODEGOODLUCK!", Connection.lastText);
		assertEquals(1000, canvas.money);

		Connection.setPaid(true);
		try {
			press(Canvas.GAME_D, Canvas.FIRE);
		} finally {
			// paid is static, so it is reset even if the press throws, keeping other tests unpaid.
			Connection.setPaid(false);
		}
		assertEquals(2000, canvas.money);
	}

	@Test
	public void scoreSmsSendsTheMoney() {
		Connection.lastText = null;
		press(Canvas.GAME_C, Canvas.GAME_A, Canvas.FIRE);
		assertNull(Connection.lastText);

		press(Canvas.GAME_C, Canvas.FIRE);
		assertEquals("SCORE_SERVICE_CODE1000i0i0", Connection.lastText);
	}

	@Test
	public void quitKeyAndExitEndTheMidlet() throws InterruptedException {
		// Key code -7 ends the MIDlet outright; after a restart, two DOWNs select Exit.
		canvas.keyPressed(-7);
		assertTrue(destroyed());

		start();
		pressMenu(Canvas.DOWN, Canvas.DOWN, Canvas.FIRE);
		assertTrue(destroyed());
	}

	@Test
	public void dayRules() {
		DayCalculator calculator = new DayCalculator();
		// Worked cases: recipe change -3 gives 10 - 6 = 4; price -6 gives 6 / 2 = 3; sales 75
		// gives 25 / 10 = 2 after truncation; customers (60 + 40) * 10 / 100 + 4 = 14.
		assertEquals(10, calculator.recipeSatisfaction(0));
		assertEquals(4, calculator.recipeSatisfaction(-3));
		assertEquals(-5, calculator.priceSatisfaction(10));
		assertEquals(3, calculator.priceSatisfaction(-6));
		assertEquals(-5, calculator.popularityGain(0));
		assertEquals(2, calculator.popularityGain(75));
		assertEquals(14, calculator.customers(60, 40, 10, 4));
	}
}
