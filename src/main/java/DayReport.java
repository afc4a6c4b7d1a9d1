import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Settles a day on the canvas and draws the report of it. popularity and sales are the stall's
 * values before the day.
 */
public class DayReport {

	private int shopLevel;
	private int currentStall;
	private int customers;
	private int baseRentPrice;
	private int popularity;
	private int sales;
	private FriedRiceCanvas canvas;

	public DayReport(int shopLevel, int currentStall, int customers, int baseRentPrice, int popularity, int sales,
			FriedRiceCanvas canvas) {
		this.reset(shopLevel, currentStall, customers, baseRentPrice, popularity, sales, canvas);
	}

	public void reset(int shopLevel, int currentStall, int customers, int baseRentPrice, int popularity, int sales,
			FriedRiceCanvas canvas) {
		this.shopLevel = shopLevel;
		this.currentStall = currentStall;
		this.customers = customers;
		this.baseRentPrice = baseRentPrice;
		this.popularity = popularity;
		this.sales = sales;
		this.canvas = canvas;

		// One batch of the recipe is cooked; canStartDay made sure the stock is there.
		canvas.riceStock -= canvas.minRice;
		canvas.soyaStock -= canvas.minSoya;
		canvas.saltStock -= canvas.minSalt;
		int served = Math.min(customers, canvas.plateStock);
		canvas.plateStock -= served;
		int income = served * canvas.riceCost;
		canvas.money += income - canvas.stallRent;
		canvas.stallPanelServed = served;
		canvas.stallPanelTurnedAway = customers - served;
		canvas.stallPanelIncome = income;
		canvas.stallPanelRent = canvas.stallRent;
		canvas.stallPanelProfit = income - canvas.stallRent;
	}

	/**
	 * Served and income count up from 0 over the first 40 ticks. From tick 40 on the canvas takes
	 * keys again, so FIRE closes the report.
	 */
	public void draw(Graphics g, int dayTimer) {
		int shown = dayTimer < 40 ? dayTimer : 40;
		g.setColor(0x202830);
		g.fillRect(0, 0, 176, 208);
		g.setColor(0xffffff);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.drawString("Day " + canvas.day + "/" + canvas.month + "/" + canvas.year, 8, 8, Graphics.TOP | Graphics.LEFT);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		String[] lines = { "Stall " + currentStall + "   Shop level " + shopLevel, "Base price $" + baseRentPrice,
				"Customers " + customers, "Served " + canvas.stallPanelServed * shown / 40,
				"Income $" + canvas.stallPanelIncome * shown / 40, "Rent $" + canvas.stallPanelRent,
				"Popularity " + popularity + " -> " + canvas.popularity[currentStall - 1],
				"Sales " + sales + " -> " + canvas.sales[currentStall - 1] };
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], 8, 28 + 16 * i, Graphics.TOP | Graphics.LEFT);
		}
		if (dayTimer >= 40) {
			canvas.dayActive = 0;
			g.setColor(0xff7e00);
			g.drawString("FIRE: close", 8, 184, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Lets go of the canvas; reset hands it in again.
	 */
	public void dismiss(int dayTimer) {
		this.canvas = null;
	}
}
