/**
 * The day's rules. chgRecipe is 0 when the recipe matches the stall's, chgPrice is the price
 * minus 20.
 */
public class DayCalculator {

	public int recipeSatisfaction(int chgRecipe) {
		return 10 - 2 * Math.abs(chgRecipe);
	}

	public int priceSatisfaction(int chgPrice) {
		return -chgPrice / 2;
	}

	public int popularityGain(int sales) {
		return (sales - 50) / 10;
	}

	/**
	 * The day's customers, before the canvas caps them at maxCustomers.
	 */
	public int customers(int sales, int popularity, int maxDays, int currentStall) {
		return (sales + popularity) * maxDays / 100 + currentStall;
	}
}
