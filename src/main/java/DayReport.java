import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Settles a day on the canvas and draws the report of it. popularity and sales are the stall's
 * values before the day.
 */
public class DayReport {

	private int shopLevel;
	private int currentStall;
	private int sellPrice;
	private int baseRentPrice;
	private int popularity;
	private int sales;
	private FriedRiceCanvas canvas;

	private int served;
	private int income;
	private int rent;

	public DayReport(int shopLevel, int currentStall, int sellPrice, int baseRentPrice, int popularity, int sales,
			FriedRiceCanvas canvas) {
		this.reset(shopLevel, currentStall, sellPrice, baseRentPrice, popularity, sales, canvas);
	}

	public void reset(int shopLevel, int currentStall, int sellPrice, int baseRentPrice, int popularity, int sales,
			FriedRiceCanvas canvas) {
		this.shopLevel = shopLevel;
		this.currentStall = currentStall;
		this.sellPrice = sellPrice;
		this.baseRentPrice = baseRentPrice;
		this.popularity = popularity;
		this.sales = sales;
		this.canvas = canvas;

		// One batch of the recipe is cooked; canStartDay made sure the stock is there.
		canvas.riceStock -= canvas.minRice;
		canvas.soyaStock -= canvas.minSoya;
		canvas.saltStock -= canvas.minSalt;
		this.served = Math.min(sellPrice, canvas.plateStock);
		canvas.plateStock -= this.served;
		this.income = this.served * canvas.riceCost;
		this.rent = canvas.stallRent;
		canvas.money += this.income - this.rent;
		canvas.stallPanelFirst = this.served;
		canvas.stallPanelSecond = sellPrice - this.served;
		canvas.stallPanelThird = this.income;
		canvas.stallPanelFourth = this.rent;
		canvas.stallPanelFifth = this.income - this.rent;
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
				"Customers " + sellPrice, "Served " + served * shown / 40, "Income $" + income * shown / 40,
				"Rent $" + rent, "Popularity " + popularity + " -> " + canvas.popularity[currentStall - 1],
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
