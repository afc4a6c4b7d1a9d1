/*
 * Turns values handed in by the canvas into text on a Graphics: single right-aligned numbers, and
 * panels that drawPanel lays out as a title plus rows with the label on the left and the value on
 * the right. Each public menu method only builds its label and value arrays and picks the title,
 * item and level that decide where the orange mark goes.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the canvas's numbers and menus as text. A menu is a title plus one line per item, label
 * and value. At menuLevel 1 the title is marked, at menuLevel 2 the selected item is.
 */
public class ScoreRenderer {

	private static final int MARK = 0xff7e00;

	private FriedRiceCanvas canvas;

	public ScoreRenderer(FriedRiceCanvas c) {
		this.canvas = c;
	}

	/**
	 * Draws value in the current colour with its right edge at x + 5. Style 2 (status bar) is
	 * bold, 0 and 1 (date) plain.
	 */
	public void drawNumber(Graphics g, int value, int style, int x, int y) {
		g.setFont(Font.getFont(Font.FACE_SYSTEM, style == 2 ? Font.STYLE_BOLD : Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.drawString(String.valueOf(value), x + 5, y, Graphics.TOP | Graphics.RIGHT);
	}

	public void drawStallPanel(Graphics g, int served, int turnedAway, int income, int rent, int profit, int customers,
			int flag) {
		String[] labels = { "Customers", "Served", "Turned away", "Income", "Rent", "Profit" };
		String[] values = { "" + customers, "" + served, "" + turnedAway, "$" + income, "$" + rent, "$" + profit };
		// Item 0 matches no row, so this panel never marks a row; with flag 1 it is titled with
		// the stall and marked at the title.
		drawPanel(g, flag == 1 ? "Stall " + canvas.currentStall : "Start day", labels, values, 0, flag);
	}

	public void drawRecipeMenu(Graphics g, int riceCost, int minRice, int minSalt, int minSoya, int item, int level) {
		String[] labels = { "Price", "Rice", "Salt", "Soya" };
		String[] values = { "$" + riceCost, "" + minRice, "" + minSalt, "" + minSoya };
		drawPanel(g, "Recipe", labels, values, item, level);
	}

	public void drawShopMenu(Graphics g, int rice, int salt, int soya, int plates, int cost, int item, int level) {
		String[] labels = { "Buy", "Rice", "Salt", "Soya", "Plates" };
		String[] values = { "$" + cost, "" + rice, "" + salt, "" + soya, "" + plates };
		drawPanel(g, "Shop", labels, values, item, level);
	}

	public void drawRentMenu(Graphics g, int item, int level, int stallChoice, int currentStall) {
		String[] labels = { "Stall", "Rent", "Rented" };
		String[] values = { "" + stallChoice, "", "Stall " + currentStall };
		drawPanel(g, "Rent", labels, values, item, level);
	}

	public void drawUpgradeMenu(Graphics g, int item, int level, int upgradeChoice, int flag) {
		String[] labels = { "Upgrade", "Buy" };
		// upgradeChoice counts from 1 and indexes stallUnlocked at upgradeChoice - 1, so it must
		// be at least 1.
		String[] values = { upgradeChoice + (canvas.stallUnlocked[upgradeChoice - 1] == 1 ? " owned" : ""), "" };
		// Any flag other than 1 passes level 0, so neither the title nor a row is marked.
		drawPanel(g, flag == 1 ? "Upgrades" : "Start day", labels, values, item, flag == 1 ? level : 0);
	}

	private void drawPanel(Graphics g, String title, String[] labels, String[] values, int item, int level) {
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.setColor(level == 1 ? MARK : 0xffffff);
		g.drawString(level == 1 ? "< " + title + " >" : title, 8, 32, Graphics.TOP | Graphics.LEFT);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		for (int i = 0; i < labels.length; i++) {
			// Items count from 1: at level 2, item 3 marks row i = 2, drawn at y = 50 + 32 = 82.
			// values needs at least as many entries as labels.
			g.setColor(level == 2 && item == i + 1 ? MARK : 0xffffff);
			g.drawString(labels[i], 8, 50 + 16 * i, Graphics.TOP | Graphics.LEFT);
			g.drawString(values[i], 168, 50 + 16 * i, Graphics.TOP | Graphics.RIGHT);
		}
	}
}
