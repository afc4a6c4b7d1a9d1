/*
 * Runs a fried-rice stall business game on a MIDP Canvas. It draws a status screen with six menus,
 * turns key presses into menu moves and player settings, simulates business days, saves all state
 * to a record store and sends SMS messages. FIRE commits a purchase, a rental or an upgrade, or
 * starts a day. Starting a day runs advanceDay, hands the values from before the day to a
 * DayReport, sets busy and starts a thread that repaints every 150 ms until dayTimer reaches 400
 * or FIRE dismisses the report. Paint, the key handler and the loop thread share all state through
 * plain fields, and saveState and restoreState move those fields as ints in one fixed order.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Implements Runnable so the canvas itself is the body of the loop thread that startLoop creates.
 */
public class FriedRiceCanvas extends Canvas implements Runnable {

	private GameMIDlet midlet;
	private GameData gameData;
	/**
	 * Set when the menu soft key saves and leaves; resumeGame clears it and isQuitting reports it.
	 */
	private boolean quitting;

	private Thread gameThread;
	/**
	 * Loop flag read by run; stopLoop clears it together with gameThread, and either change ends
	 * the loop.
	 */
	private boolean running;

	/**
	 * One flag per upgrade, at index upgradeChoice - 1, with 1 meaning bought; buyUpgrade refuses
	 * an entry that is already flagged, and entries 7 to 9 give daily bonuses in advanceDay.
	 */
	public int[] stallUnlocked;
	/**
	 * Top-level menu 1..6, wrapping in both directions; paint picks the panel from it, and 6 is
	 * the start-day screen.
	 */
	public int currentMenu;
	/**
	 * 1 while the cursor is on the menu bar, where LEFT and RIGHT switch menus; 2 while it is
	 * inside a menu, where LEFT and RIGHT change the value on the selected row.
	 */
	private int menuLevel;
	private int selectedItem;
	/**
	 * Menu shown before the last LEFT or RIGHT switch on the menu bar; on menu 6, paint uses it to
	 * choose between the stall panel and the upgrade panel.
	 */
	private int previousMenu;
	/**
	 * Ticks of the run loop since the day started, one per 150 ms sleep; it goes back to 0 at 400
	 * ticks or when the report is dismissed.
	 */
	private int dayTimer;
	/**
	 * 1..3, raised by upgrades 5 and 6 and checked by rentStall for stalls 4 to 8.
	 */
	private int shopLevel;
	public int currentStall;
	private int stallChoice;
	private int upgradeChoice;
	/**
	 * 1 while the day report is on screen; paint then draws dayReport instead of the menus, and
	 * FIRE only dismisses the report.
	 */
	private int busy;
	private Image backgroundImage;

	public int day;
	public int month;
	public int year;
	public int saltMax;
	public int soyaMax;
	public int riceMax;
	public int plateMax;
	public int saltStock;
	public int soyaStock;
	public int riceStock;
	public int plateStock;
	public int baseRecipeSoya;
	public int baseRecipeSalt;
	public int recipeSoya;
	public int recipeSalt;
	/**
	 * Per-stall values indexed by currentStall - 1, held within 0..100 by advanceDay and drawn as
	 * bars half that many pixels wide.
	 */
	public int popularity[];
	public int sales[];
	/**
	 * Cap on the daily customer count before the upgrade bonus is added; rentStall sets it for
	 * each stall.
	 */
	public int maxCustomers;

	private Image startButtonImage;
	private DayReport dayReport;
	public ScoreRenderer renderer;
	private Alert alert;
	/**
	 * Active recipe value: the row of stallParams for the current stall added to the base value
	 * rolled in resetGame.
	 */
	public int recipeRice;
	private int baseRecipeRice;
	public int dayActive;
	/**
	 * Daily rent of the current stall; canStartDay needs money above it. rentStall sets it but
	 * takes no money itself.
	 */
	public int stallRent;
	/**
	 * Reference price that advanceDay compares riceCost with.
	 */
	public int marketPrice;
	/**
	 * Player-set recipe minimums; canStartDay needs at least this much stock, and advanceDay
	 * compares the recipe with them.
	 */
	public int minRice;
	public int minSoya;
	public int minSalt;
	/**
	 * Price set by the player in the recipe menu, kept within 5..50 by the key handler.
	 */
	public int riceCost;
	public int customers;
	/**
	 * Amounts staged in the shop menu; buySupplies adds them to stock and then clears them.
	 */
	private int saltBought;
	private int soyaBought;
	private int riceBought;
	private int plateBought;
	private int baseRentPrice;
	public int money;
	public int maxDays;

	// values shown on the stall panel
	public int stallPanelServed;
	public int stallPanelTurnedAway;
	public int stallPanelIncome;
	public int stallPanelRent;
	public int stallPanelProfit;

	// only kept in the saved state
	private int reservedValue;
	public int presetValue;

	/**
	 * One row per stall, indexed by currentStall - 1. The columns are recipeRice, recipeSoya and
	 * recipeSalt.
	 */
	private final int[][] stallParams = {
			{ 0, 0, 0 },
			{ 50, -2, 0 },
			{ -50, 0, 3 },
			{ 100, 0, 2 },
			{ -50, 2, 0 },
			{ -100, 2, 2 },
			{ 50, 0, -2 },
			{ 0, -2, 3 }
	};

	/**
	 * Price per 10 units of each supply; calcSupplyCost and buySupplies multiply the amount by the
	 * ratio and then divide by 10.
	 */
	public int riceRatio;
	public int soyaRatio;
	public int saltRatio;
	public int plateRatio;

	/**
	 * 0 shows the game, 1 the money-purchase text page and 2 the score text page; GAME_D switches
	 * to 1 and GAME_C to 2.
	 */
	private byte screenMode = 0;
	private String serviceNumber = "123456789";
	private String buyServiceCode = "BUY_SERVICE_CODE";
	private String scoreServiceCode = "SCORE_SERVICE_CODE";

	/**
	 * Sets the starting value of every field and then calls resetGame, which allocates the arrays
	 * and replaces the recipe values set here with random ones. If latar.png can't be loaded, the
	 * exception is ignored and backgroundImage stays null.
	 */
	public FriedRiceCanvas(GameMIDlet m, GameData gd) {
		this.setFullScreenMode(true);
		try {
			this.backgroundImage = Image.createImage("/latar.png");
		} catch (IOException ex) {
		}
		quitting = false;
		currentMenu = 1;
		menuLevel = 1;
		selectedItem = 1;
		previousMenu = currentMenu;
		gameThread = null;
		running = false;
		dayTimer = 0;
		shopLevel = 1;
		currentStall = 1;
		stallChoice = 1;
		upgradeChoice = 1;
		busy = 0;
		dayActive = 0;
		recipeRice = 200;
		recipeSoya = 3;
		recipeSalt = 2;
		marketPrice = 20;
		maxDays = 10;
		minRice = 200;
		minSoya = 3;
		minSalt = 2;
		riceCost = 20;
		stallRent = 0;
		money = 1000;
		riceStock = 0;
		soyaStock = 0;
		saltStock = 0;
		plateStock = 0;
		riceBought = 0;
		saltBought = 0;
		soyaBought = 0;
		plateBought = 0;
		stallPanelServed = 0;
		stallPanelTurnedAway = 0;
		stallPanelIncome = 0;
		stallPanelRent = 0;
		stallPanelProfit = 0;
		riceRatio = 3;
		soyaRatio = 2;
		saltRatio = 2;
		plateRatio = 1;
		reservedValue = 0;
		maxCustomers = 24;
		riceMax = 2000;
		soyaMax = 100;
		saltMax = 100;
		plateMax = 200;
		baseRentPrice = 20;
		presetValue = 50;
		day = 0;
		month = 1;
		year = 1;
		this.midlet = m;
		this.gameData = gd;
		this.resetGame();
	}

	/**
	 * Re-rolls the base recipe, clears all upgrade flags and the per-stall popularity and sales,
	 * and builds a new ScoreRenderer. Money, stock, the calendar and the current stall are left as
	 * they are.
	 */
	public void resetGame() {
		java.util.Random rand = new java.util.Random();
		// nextInt() can be negative, so nextInt() % 2 is -1, 0 or 1; recipeRice starts at 225,
		// 250 or 275, and recipeSoya and recipeSalt at 4, 5 or 6.
		recipeRice = 250 + (rand.nextInt() % 2) * 25;
		baseRecipeRice = recipeRice;
		recipeSoya = 5 + (rand.nextInt() % 2);
		baseRecipeSoya = recipeSoya;
		recipeSalt = 5 + (rand.nextInt() % 2);
		baseRecipeSalt = recipeSalt;
		// Ten entries, one for each upgradeChoice 1..10.
		stallUnlocked = new int[10];
		for (int i = 0; i < 10; i++) {
			stallUnlocked[i] = 0;
		}
		this.renderer = new ScoreRenderer(this);
		// Eight entries, matching stallChoice 1..8 and the rows of stallParams.
		popularity = new int[8];
		sales = new int[8];
		for (int j = 0; j < 8; j++) {
			popularity[j] = 0;
			sales[j] = 0;
		}
		try {
			this.startButtonImage = Image.createImage("/start_button.png");
		} catch (IOException ex) {
		}

		repaint();
	}

	/**
	 * Draws one of three screens chosen by screenMode. In mode 0 it draws the status screen and
	 * the current menu when no day is running, or the day report while busy is set.
	 */
	protected void paint(Graphics g) {
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0xffffff);
		if (screenMode == 1) {
			g.setColor(0xff6464);// bg
			// The text pages fill a fixed area of 176 by 208 pixels.
			g.fillRect(0, 0, 176, 208);
			g.setColor(0x000000);
			g.drawString("发送短信买钱:", 10, 15, Graphics.TOP | Graphics.LEFT);
			g.drawString("  点击买钱将获得", 10, 35, Graphics.TOP | Graphics.LEFT);
			g.drawString("  1000$,资费1元", 10, 55, Graphics.TOP | Graphics.LEFT);
			g.drawString("  点击中键确定发送。", 10, 75, Graphics.TOP | Graphics.LEFT);
			g.drawString("  点击3键返回。", 10, 95, Graphics.TOP | Graphics.LEFT);
			System.out.println("2@@@@@@@@@@@@@@------------------------@@@@@@@@@@@@@@@@@22");
		}
		if (screenMode == 2) {

			g.setColor(0xff6464);// bg
			g.fillRect(0, 0, 176, 208);
			g.setColor(0x000000);
			g.drawString("获取排名:", 10, 15, Graphics.TOP | Graphics.LEFT);
			g.drawString("  点击将获得排名", 10, 35, Graphics.TOP | Graphics.LEFT);
			g.drawString("  与所有玩家分享", 10, 55, Graphics.TOP | Graphics.LEFT);
			g.drawString("  快乐,　资费1元", 10, 75, Graphics.TOP | Graphics.LEFT);
			g.drawString("  点击中键确定发送。", 10, 95, Graphics.TOP | Graphics.LEFT);
			g.drawString("  点击１键返回。", 10, 115, Graphics.TOP | Graphics.LEFT);
			System.out.println("2@@@@@@@@@@@@@@------------------------@@@@@@@@@@@@@@@@@22");
		}

		if (screenMode == 0) {

			if (busy == 0) {
				System.out.println("*************************************************");

				// With no day running there is nothing for the loop to animate, so a live loop is
				// stopped here; this also ends the loop that showNotify starts.
				if (gameThread != null) {
					stopLoop();
				}
				g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

				g.setColor(255, 126, 0);
				// Bars for the current stall, one pixel per two points: popularity 60 gives a bar
				// 30 pixels wide.
				g.fillRect(4, 175, popularity[currentStall - 1] / 2, 3);
				g.fillRect(59, 175, sales[currentStall - 1] / 2, 3);

				g.setColor(0xffffff);
				System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
				renderer.drawNumber(g, money, 2, 42, 10);
				renderer.drawNumber(g, riceStock, 2, 85, 13);
				renderer.drawNumber(g, saltStock, 2, 108, 13);
				renderer.drawNumber(g, soyaStock, 2, 134, 13);
				renderer.drawNumber(g, plateStock, 2, 159, 13);

				System.out.println("pop : " + popularity[currentStall - 1]);
				System.out.println("sat : " + sales[currentStall - 1]);
				// A value below 10 gets a leading 0 drawn 5 pixels to its left, so day 7 shows a 0
				// at x 108 and the 7 at x 113.
				if (day < 10) {
					renderer.drawNumber(g, 0, 1, 108, 180);
				}
				renderer.drawNumber(g, day, 0, 113, 180);
				if (month < 10) {
					renderer.drawNumber(g, 0, 1, 131, 180);
				}
				renderer.drawNumber(g, month, 0, 136, 180);
				if (year < 10) {
					renderer.drawNumber(g, 0, 1, 154, 180);
				}
				renderer.drawNumber(g, year, 0, 159, 180);

				// Menus 1 to 5 draw their panel with the current selection; menu 6 draws the stall
				// panel or the upgrade panel, depending on previousMenu, with the start button on
				// top.
				switch (currentMenu) {
					case 1:
						renderer.drawStallPanel(g, stallPanelServed, stallPanelTurnedAway, stallPanelIncome,
								stallPanelRent, stallPanelProfit, customers, 1);

						break;
					case 2:
						renderer.drawRecipeMenu(g, riceCost, minRice, minSalt, minSoya, selectedItem, menuLevel);

						break;
					case 3:

						renderer.drawShopMenu(g, riceBought, saltBought, soyaBought, plateBought, calcSupplyCost(), selectedItem, menuLevel);

						break;
					case 4:
						renderer.drawRentMenu(g, selectedItem, menuLevel, stallChoice, currentStall);

						break;
					case 5:

						renderer.drawUpgradeMenu(g, selectedItem, menuLevel, upgradeChoice, 1);

						break;
					case 6:
						if (previousMenu == 1) {
							renderer.drawStallPanel(g, stallPanelServed, stallPanelTurnedAway, stallPanelIncome,
									stallPanelRent, stallPanelProfit, customers, 0);
						} else {
							renderer.drawUpgradeMenu(g, selectedItem, menuLevel, upgradeChoice, 0);
						}
						g.drawImage(startButtonImage, 124, 159, Graphics.TOP | Graphics.LEFT);
						break;
				}

				System.out.println("run paint");

			} else {
				// The report is drawn for the current dayTimer tick.
				dayReport.draw(g, dayTimer);
			}// if busy }

		}// if mode
	}

	/**
	 * Sets running and starts the thread, creating a new one when stopLoop has cleared gameThread.
	 * A Thread can be started only once, so this call must follow stopLoop or come before any
	 * start; otherwise start throws IllegalThreadStateException.
	 */
	public void startLoop() {
		this.running = true;

		if (this.gameThread == null) {
			this.gameThread = new Thread(this);
		}
		this.gameThread.start();
	}

	/**
	 * Clearing gameThread as well as running makes run exit at its next check, even if startLoop
	 * has meanwhile created a new thread and set running again.
	 */
	public void stopLoop() {
		this.running = false;
		this.gameThread = null;
	}

	/**
	 * Repaints about every 150 ms. After 400 ticks, which takes at least 60 seconds, it clears
	 * busy, stops itself and resets dayTimer so that the menus come back.
	 */
	public void run() {
		while (this.running && this.gameThread == Thread.currentThread()) {
			// display
			this.repaint();
			if (dayTimer < 400) {
				dayTimer++;
			} else {
				this.busy = 0;
				stopLoop();
				dayTimer = 0;
			}
			try {
				Thread.sleep(150);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

		/**
		 * Handles the soft keys first, then the menu keys when dayActive is not 1, then the keys
		 * of the SMS pages when screenMode is 1 or 2. Each menu key ends with a repaint so the
		 * screen follows the new state.
		 */
		protected void keyPressed(int keyCode) {
			int button = getGameAction(keyCode);
			System.out.println("******************************************************=====" + button);
			if (keyCode == -6) // menu key
			{
				// Saving before switching screens lets resumeGame bring the game back later
				// through restoreState.
				this.quitting = true;
				this.gameData.attach(this.midlet);
				this.saveState();
				this.midlet.showCanvas(this.gameData);
			}
			if (keyCode == -7) // quit application
			{
				midlet.notifyDestroyed();
			}

			if (dayActive != 1) // hold user action
			{

				// Game actions come from getGameAction, so arrow keys and their mapped number keys
				// both arrive here.
				switch (button) {
					case Canvas.UP:

						if (busy == 0) {
							switch (menuLevel) {
								// UP from the menu bar enters a menu at its last row: row 4 in the
								// recipe menu, 5 in the shop, 2 in the rent and upgrade menus.
								// Menus 1 and 6 have no rows.
								case 1: {

									switch (currentMenu) {
										case 2:
											this.menuLevel = 2;
											this.selectedItem = 4;
											break;
										case 3:
											this.menuLevel = 2;
											this.selectedItem = 5;
											break;
										case 4:
											this.menuLevel = 2;
											this.selectedItem = 2;
											break;
										case 5:
											this.menuLevel = 2;
											this.selectedItem = 2;
											break;
									}

									break;
								}
								// Moving above row 1 returns to the menu bar; selectedItem stays
								// at 0 until DOWN or UP enters a menu again and sets it.
								default: {
									switch (currentMenu) {
										case 2: {
											this.selectedItem--;
											if (this.selectedItem < 1) {
												this.menuLevel = 1;
											}
											break;
										}
										case 3: {
											this.selectedItem--;
											if (this.selectedItem < 1) {
												this.menuLevel = 1;
											}
											break;
										}
										case 4: {
											this.selectedItem--;
											if (this.selectedItem < 1) {
												this.menuLevel = 1;
											}
											break;
										}
										case 5: {
											this.selectedItem--;
											if (this.selectedItem < 1) {
												this.menuLevel = 1;
											}
											break;
										}
									}

									break;
								}
							}
						} // if busy

						this.repaint();
						break;

					case Canvas.LEFT:
						if (busy == 0) {
							switch (menuLevel) {
								case 1: {

									// LEFT on the menu bar moves to the previous menu, wrapping
									// from 1 to 6.
									this.previousMenu = this.currentMenu;
									this.currentMenu--;
									if (this.currentMenu < 1) {
										this.currentMenu = 6;
									}

									break;
								}
								default: {
									switch (currentMenu) {
										// Recipe rows: 1 is riceCost (down to 5), 2 is minRice in
										// steps of 25 (down to 50), 3 is minSalt and 4 is minSoya
										// (both down to 1).
										case 2: {
											switch (selectedItem) {
												case 1: {
													if (riceCost > 5) {
														riceCost--;
													}
													break;
												}
												case 2: {
													if (minRice > 50) {
														minRice = minRice - 25;
													}
													break;
												}
												case 3: {
													if (minSalt > 1) {
														minSalt--;
													}
													break;
												}
												case 4: {
													if (minSoya > 1) {
														minSoya--;
													}
													break;
												}

											}
											break;

										}
										// Shop rows 2 to 5 lower the staged amounts by one step
										// each: rice by 250, salt and soya by 10, plates by 50.
										// Row 1 is the buy button. An amount is lowered only while
										// it is above 0.
										case 3: {
											switch (selectedItem) {
												case 2: {
													if (riceBought > 0) {
														riceBought = riceBought - 250;
													}
													break;
												}
												case 3: {
													if (saltBought > 0) {
														saltBought = saltBought - 10;
													}
													break;
												}
												case 4: {
													if (soyaBought > 0) {
														soyaBought = soyaBought - 10;
													}
													break;
												}
												case 5: {
													if (plateBought > 0) {
														plateBought = plateBought - 50;
													}
													break;
												}
											}
											break;
										}
										// The rent and upgrade menus change their choice only on
										// row 1; row 2 is the confirm button.
										case 4: {
											if (this.selectedItem == 1) {
												if (this.stallChoice > 1) {
													this.stallChoice--;
												}
											}
											break;
										}
										case 5: {
											if (this.selectedItem == 1) {
												if (this.upgradeChoice > 1) {
													this.upgradeChoice--;
												}
											}
											break;
										}
									}
								}
							} // switch menuLevel
						} // if busy
						this.repaint();
						break;

					case Canvas.RIGHT:

						System.out.println("5555555555555555555555555555555555555");
						if (busy == 0) {
							switch (menuLevel) {
								case 1: {

									// RIGHT on the menu bar moves to the next menu, wrapping from
									// 6 to 1.
									this.previousMenu = this.currentMenu;
									this.currentMenu++;
									if (this.currentMenu > 6) {
										this.currentMenu = 1;
									}

									break;
								}
								default: {
									switch (this.currentMenu) {
										// Upper limits that mirror LEFT: riceCost 50, minRice 500,
										// minSalt and minSoya 10.
										case 2: {
											switch (selectedItem) {
												case 1: {
													if (this.riceCost < 50) {
														this.riceCost++;
													}
													break;
												}
												case 2: {
													if (minRice < 500) {
														minRice = minRice + 25;
													}
													break;
												}
												case 3: {
													if (this.minSalt < 10) {
														this.minSalt++;
													}
													break;
												}
												case 4: {
													if (this.minSoya < 10) {
														this.minSoya++;
													}
													break;
												}
											}
											break;

										}
										// Staged amounts grow by the same steps up to 9500 rice,
										// 100 salt or soya and 500 plates; buySupplies checks the
										// stock caps later.
										case 3: {
											switch (selectedItem) {
												case 2: {
													if (riceBought < 9500) {
														riceBought = riceBought + 250;
													}
													break;
												}
												case 3: {
													if (saltBought < 100) {
														saltBought = saltBought + 10;
													}
													break;
												}
												case 4: {
													if (soyaBought < 100) {
														soyaBought = soyaBought + 10;
													}
													break;
												}
												case 5: {
													if (plateBought < 500) {
														plateBought = plateBought + 50;
													}
													break;
												}
											}
											break;
										}
										// stallChoice stops at 8 and upgradeChoice at 10, matching
										// the cases in rentStall and buyUpgrade.
										case 4: {
											if (this.selectedItem == 1) {
												if (this.stallChoice < 8) {
													this.stallChoice++;
												}
											}
											break;
										}
										case 5: {
											if (this.selectedItem == 1) {
												if (this.upgradeChoice < 10) {
													this.upgradeChoice++;
												}
											}
											break;
										}
									}
								}
							}
						} // if busy

						this.repaint();
						break;

					case Canvas.DOWN:
						if (busy == 0) {
							switch (this.menuLevel) {
								case 1: {

									// DOWN from the menu bar enters a menu at row 1.
									switch (currentMenu) {
										case 2:
											this.menuLevel = 2;
											this.selectedItem = 1;
											break;
										case 3:
											this.menuLevel = 2;
											this.selectedItem = 1;
											break;
										case 4:
											this.menuLevel = 2;
											this.selectedItem = 1;
											break;
										case 5:
											this.menuLevel = 2;
											this.selectedItem = 1;
											break;
									}

									break;
								}
								default: {
									switch (this.currentMenu) {
										// Moving past the last row (4 in the recipe menu, 5 in the
										// shop, 2 in the rent and upgrade menus) returns to the
										// menu bar.
										case 2: {
											this.selectedItem++;
											if (this.selectedItem > 4) {
												this.menuLevel = 1;
											}
											break;
										}
										case 3: {
											this.selectedItem++;
											if (this.selectedItem > 5) {
												this.menuLevel = 1;
											}
											break;
										}
										case 4: {
											this.selectedItem++;
											if (this.selectedItem > 2) {
												this.menuLevel = 1;
											}
											break;
										}
										case 5: {
											this.selectedItem++;
											if (this.selectedItem > 2) {
												this.menuLevel = 1;
											}
											break;
										}
									}

									break;
								}
							} // switch menuLevel
						} // if busy
						this.repaint();
						break;

					case Canvas.FIRE:
						if (busy == 0) {
							// FIRE acts only on a menu's button row: shop row 1, rent row 2,
							// upgrade row 2, or anywhere on menu 6.
							switch (this.currentMenu) {
								case 3: {
									if (this.selectedItem == 1) {
										buySupplies();
									}
									break;
								}
								case 4: {
									if (this.selectedItem == 2) {
										rentStall();
									}
									break;
								}
								case 5: {
									if (this.selectedItem == 2) {
										buyUpgrade();
									}
									break;
								}
								case 6: {
									// Popularity and sales are read before advanceDay changes
									// them, so the report gets the values from the start of the
									// day.
									int popularityBefore = this.popularity[this.currentStall - 1];
									int salesBefore = this.sales[this.currentStall - 1];
									if (canStartDay()) {
										// busy must be set before the loop starts; otherwise paint
										// would find busy at 0 and stop the new loop.
										this.busy = 1;
										advanceDay();
										this.dayActive = 1;
										// One DayReport is created on first use and reset for each
										// later day.
										if (this.dayReport == null) {
											this.dayReport = new DayReport(shopLevel, currentStall, customers, baseRentPrice,
													popularityBefore, salesBefore, this);
										} else {
											this.dayReport.reset(shopLevel, currentStall, customers, baseRentPrice,
													popularityBefore, salesBefore, this);
										}
										startLoop();
									} else {
										alert = new Alert("Can't Start day");
										// canStartDay also fails on short supplies, so when money
										// covers the rent the message blames the supplies.
										if (money > stallRent) {
											alert.setString("Supplies not enough");
										} else {
											alert.setString("not enough Money for Rent");
										}
										alert.setType(AlertType.CONFIRMATION);
										alert.setTimeout(Alert.FOREVER);
										midlet.showAlert(alert);
										alert = null;
									}
								}
								break;
							}
						} // busy
						else {
							// FIRE while busy ends the report early: the report gets the tick at
							// which it was dismissed, and the loop is stopped the same way run
							// stops it at 400 ticks.
							if (dayReport != null) {
								this.dayReport.dismiss(dayTimer);
							}
							this.busy = 0;
							stopLoop();
							dayTimer = 0;
							System.gc();
						}
						this.repaint();
						break;

					case Canvas.GAME_C: {
						// GAME_C opens the score page and GAME_D the purchase page; the keys for
						// those pages are handled below.
						this.screenMode = 2;
						this.repaint();

						break;
					}
					case Canvas.GAME_D: {
						this.screenMode = 1;
						this.repaint();
						System.out.println("^^^^^^^shifuo goumai jin qinag ^^^^^^^^^^^^^^^^^^" + screenMode);

						break;
					}

				} // switch button

			} // if dayActive
			// On the purchase page, FIRE sends an SMS and adds 1000 to money only when sendSms
			// returns true, and GAME_B returns without sending. Either way the game screen comes
			// back.
			if (screenMode == 1) {
				switch (button) {
					case Canvas.FIRE: {
						if (sendSms(serviceNumber, buyServiceCode + "GOODLUCK!")) {

							money = money + 1000;
							screenMode = 0;
							this.repaint();
							System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
						} else {

							screenMode = 0;
							this.repaint();

						}
						break;
					}
					case Canvas.GAME_B: {
						screenMode = 0;
						this.repaint();
						break;
					}

				}
			}
			// On the score page, FIRE sends an SMS with the current money in its text, and GAME_A
			// returns without sending.
			if (screenMode == 2) {
				switch (button) {
					case Canvas.FIRE: {
						if (sendSms(serviceNumber, scoreServiceCode + money + "i0i0")) {

							screenMode = 0;
							this.repaint();
							System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
						} else {

							screenMode = 0;
							this.repaint();

						}
						break;
					}
					case Canvas.GAME_A: {
						screenMode = 0;
						this.repaint();
						break;
					}

				}
			}

		}

	/**
	 * Buys upgrade upgradeChoice when money is strictly above its price and it isn't bought yet.
	 * Prices for choices 1 to 10 are 1000, 3000, 2000, 5000, 7000, 10000, 3500, 2750, 7500 and
	 * 6000, so choice 1 is refused with exactly 1000. Every refusal, including an upgrade already
	 * bought, shows the same Out of Money alert.
	 */
	private void buyUpgrade() {
		boolean noMoney = false;

		switch (this.upgradeChoice) {
			case 1: {
				if (money > 1000 && stallUnlocked[upgradeChoice - 1] != 1) {
					money = money - 1000;
					this.stallUnlocked[upgradeChoice - 1] = 1;

				} else {
					noMoney = true;

				}
				break;
			}

			case 2: {
				if (money > 3000 && stallUnlocked[upgradeChoice - 1] != 1) {
					money = money - 3000;
					this.stallUnlocked[upgradeChoice - 1] = 1;

				} else {
					noMoney = true;

				}
				break;
			}
			case 3: {
				if (money > 2000 && stallUnlocked[upgradeChoice - 1] != 1) {
					money = money - 2000;
					this.stallUnlocked[upgradeChoice - 1] = 1;

				} else {
					noMoney = true;

				}
				break;
			}
			case 4: {
				if (money > 5000 && stallUnlocked[upgradeChoice - 1] != 1) {
					money = money - 5000;
					this.stallUnlocked[upgradeChoice - 1] = 1;

				} else {
					noMoney = true;

				}
				break;
			}
			case 5: {
				// Choice 5 raises the caps to 5000 rice and 500 of each other supply and sets
				// shopLevel 2, but only while upgrade 6 (index 5) is not bought, so it cannot
				// lower a level-3 shop.
				if (money > 7000 && (stallUnlocked[upgradeChoice - 1] != 1) && stallUnlocked[5] == 0) {
					money = money - 7000;
					this.stallUnlocked[upgradeChoice - 1] = 1;
					riceMax = 5000;
					soyaMax = 500;
					saltMax = 500;
					plateMax = 500;
					this.shopLevel = 2;
				} else {
					noMoney = true;
				}
				break;
			}
			// Choice 6 sets shopLevel 3 and caps of 9500 rice and 950 of each other supply.
			case 6: {
				if (money > 10000 && stallUnlocked[upgradeChoice - 1] != 1) {
					money = money - 10000;
					this.stallUnlocked[upgradeChoice - 1] = 1;
					riceMax = 9500;
					soyaMax = 950;
					saltMax = 950;
					plateMax = 950;
					this.shopLevel = 3;
				} else {
					noMoney = true;
				}
				break;
			}
			case 7: {
				if (money > 3500 && stallUnlocked[upgradeChoice - 1] != 1) {
					money = money - 3500;
					this.stallUnlocked[upgradeChoice - 1] = 1;

				} else {
					noMoney = true;

				}
				break;
			}
			case 8: {
				if (money > 2750 && stallUnlocked[upgradeChoice - 1] != 1) {
					money = money - 2750;
					this.stallUnlocked[upgradeChoice - 1] = 1;

				} else {
					noMoney = true;

				}
				break;
			}
			case 9: {
				if (money > 7500 && stallUnlocked[upgradeChoice - 1] != 1) {
					money = money - 7500;
					this.stallUnlocked[upgradeChoice - 1] = 1;

				} else {
					noMoney = true;
				}
				break;
			}
			case 10: {
				if (money > 6000 && stallUnlocked[upgradeChoice - 1] != 1) {
					money = money - 6000;
					this.stallUnlocked[upgradeChoice - 1] = 1;

				} else {
					noMoney = true;
				}
				break;
			}

		}

		if (noMoney) {
			alert = new Alert("Out of Money");
			alert.setTimeout(Alert.FOREVER);
			alert.setType(AlertType.CONFIRMATION);
			midlet.showAlert(alert);
			alert = null;
		}
	}

	/**
	 * Switches to stall stallChoice when money is strictly above its threshold and shopLevel is
	 * high enough, setting its rent, customer cap, maxDays and baseRentPrice. Stall 1 has no
	 * condition. No money is taken here. On refusal the current stall stays and an alert names the
	 * money and shop level needed.
	 */
	private void rentStall() {
		boolean noCash = false;

		switch (this.stallChoice) {
			case 1: {

				baseRentPrice = 20;
				maxCustomers = 24;
				maxDays = 10;
				currentStall = this.stallChoice;
				stallRent = 0;
				break;
			}

			case 2: {
				if (money > 1000) {

					baseRentPrice = 30;
					maxCustomers = 30;
					maxDays = 15;
					currentStall = this.stallChoice;
					stallRent = 100;
				} else {
					noCash = true;
				}
				break;
			}

			case 3: {
				if (money > 3000) {

					baseRentPrice = 40;
					maxCustomers = 40;
					maxDays = 20;
					currentStall = this.stallChoice;
					stallRent = 250;
				} else {
					noCash = true;
				}
				break;
			}

			case 4: {
				if (money > 5000 && shopLevel > 1) {

					baseRentPrice = 50;
					maxCustomers = 52;
					maxDays = 30;
					currentStall = this.stallChoice;
					stallRent = 400;
				} else {
					noCash = true;
				}
				break;
			}

			case 5: {
				if (money > 8000 && shopLevel > 1) {

					baseRentPrice = 55;
					maxCustomers = 74;
					maxDays = 40;
					currentStall = this.stallChoice;
					stallRent = 500;
				} else {
					noCash = true;
				}
				break;
			}

			case 6: {
				if (money > 10000 && shopLevel > 2) {

					baseRentPrice = 60;
					maxCustomers = 96;
					maxDays = 50;
					currentStall = this.stallChoice;
					stallRent = 700;
				} else {
					noCash = true;
				}
				break;
			}

			case 7: {
				if (money > 14000 && shopLevel > 2) {

					baseRentPrice = 70;
					maxCustomers = 140;
					maxDays = 70;
					currentStall = this.stallChoice;
					stallRent = 900;
				} else {
					noCash = true;
				}
				break;
			}

			case 8: {
				if (money > 20000 && shopLevel > 2) {

					baseRentPrice = 80;
					maxCustomers = 200;
					maxDays = 100;
					currentStall = this.stallChoice;
					stallRent = 1000;
				} else {
					noCash = true;
				}
				break;
			}

		}

		// Runs on success and refusal alike; it rebuilds the recipe from the base values and the
		// row of currentStall, which a refusal leaves unchanged.
		applyStallParams();

		if (noCash) {
			int reqMoney = 0;
			int reqStall = 1;
			// Threshold and shop level for each stall, repeating the conditions above for the
			// message.
			switch (this.stallChoice) {

				case 1: {
					reqMoney = 0;
					reqStall = 1;
					break;
				}
				case 2: {
					reqMoney = 1000;
					reqStall = 1;
					break;
				}
				case 3: {
					reqMoney = 3000;
					reqStall = 1;
					break;
				}
				case 4: {
					reqMoney = 5000;
					reqStall = 2;
					break;
				}
				case 5: {
					reqMoney = 8000;
					reqStall = 2;
					break;
				}
				case 6: {
					reqMoney = 10000;
					reqStall = 3;
					break;
				}
				case 7: {
					reqMoney = 14000;
					reqStall = 3;
					break;
				}
				case 8: {
					reqMoney = 20000;
					reqStall = 3;
					break;
				}
			}
			alert = new Alert("Can't Rent Now");
			alert.setString("minimum money  $ " + reqMoney + "  and Must have stall " + reqStall);
			alert.setType(AlertType.CONFIRMATION);
			alert.setTimeout(Alert.FOREVER);
			midlet.showAlert(alert);
			alert = null;

		}
	}

	/**
	 * Total price of the staged amounts for the shop panel: each amount times its ratio, divided
	 * by 10 with integer division. At the default ratios, 250 rice, 10 salt and 50 plates cost 75
	 * + 2 + 5 = 82.
	 */
	private int calcSupplyCost() {
		int totalCost = 0;

		if (riceBought > 0) {
			totalCost = totalCost + riceBought * riceRatio / 10;
		}
		if (soyaBought > 0) {
			totalCost = totalCost + soyaBought * soyaRatio / 10;
		}
		if (saltBought > 0) {
			totalCost = totalCost + saltBought * saltRatio / 10;
		}
		if (plateBought > 0) {
			totalCost = totalCost + plateBought * plateRatio / 10;
		}

		return totalCost;
	}

	/**
	 * Checks each staged amount against its stock cap. If any would go over, an alert is shown,
	 * nothing is bought and the staged amounts are kept. Otherwise the purchase goes through when
	 * the total is strictly below money, and the staged amounts are cleared whether or not it
	 * could be paid.
	 */
	private void buySupplies() {
		int totalCost = 0;
		boolean tooMuch = false;

		if (riceBought > 0) {

			if (riceBought + riceStock <= riceMax) {
				totalCost = totalCost + riceBought * riceRatio / 10;
			} else {
				// can't buy;
				alert = new Alert("Can't buy now");
				alert.setString("rice max:" + riceMax);

				tooMuch = true;

			}
		}
		if (soyaBought > 0) {
			if (soyaBought + soyaStock <= soyaMax) {
				totalCost = totalCost + soyaBought * soyaRatio / 10;
			} else {
				// can't buy;
				alert = new Alert("Can't buy now");
				alert.setString("soya max:" + soyaMax);

				tooMuch = true;
			}
		}
		if (saltBought > 0) {
			if (saltBought + saltStock <= saltMax) {
				totalCost = totalCost + saltBought * saltRatio / 10;
			} else {
				// can't buy;
				alert = new Alert("Can't buy now");
				alert.setString("salt max:" + saltMax);
				tooMuch = true;
			}
		}
		if (plateBought > 0) {

			if (plateBought + plateStock <= plateMax) {
				totalCost = totalCost + plateBought * plateRatio / 10;
			} else {
				// can't buy;
				alert = new Alert("Can't buy now");
				alert.setString("plate max: " + plateMax + " pcs");
				tooMuch = true;
			}
		}

		// When several items go over their caps, each failing check replaces alert, so the message
		// names the last one in the order rice, soya, salt, plates.
		if (tooMuch) {
			alert.setTimeout(Alert.FOREVER);
			alert.setType(AlertType.CONFIRMATION);
			midlet.showAlert(alert);
			alert = null;
		}

		if ((this.selectedItem == 1) && !tooMuch) {
			// The comparison is strict: with money 82 and a total of 82, the purchase is refused.
			if (totalCost < money) {
				riceStock = riceStock + riceBought;
				soyaStock = soyaStock + soyaBought;
				saltStock = saltStock + saltBought;
				plateStock = plateStock + plateBought;
				money = money - totalCost;
			} else {

				if (!tooMuch) {
					alert = new Alert("Out of Money");

					alert.setTimeout(Alert.FOREVER);
					alert.setType(AlertType.CONFIRMATION);
					midlet.showAlert(alert);
					alert = null;
				}
			}
			riceBought = 0;
			soyaBought = 0;
			saltBought = 0;
			plateBought = 0;
		}
	}

	/**
	 * A day needs at least the minimum of each ingredient, at least 13 plates and money strictly
	 * above stallRent; even with stallRent 0 that means at least 1 money.
	 */
	private boolean canStartDay() {
		if (riceStock >= minRice && soyaStock >= minSoya) {
			if (saltStock >= minSalt && plateStock > 12) {
				if (money > stallRent) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Cuts a positive difference to its leading digit: 30 - 5 = 25 gives 2, and 1500 gives 1.
	 * Differences of 9 or less, including zero and negative ones, come back unchanged.
	 */
	private int scaledDifference(int current, int target) {
		int diff = current - target;
		if (diff > 999) {
			diff /= 1000;
		} else if (diff > 99) {
			diff /= 100;
		} else if (diff > 9) {
			diff /= 10;
		}
		return diff;
	}

	/**
	 * Starting from the base values keeps the offsets from piling up when stalls are rented again:
	 * with a base of 250 rice, stall 3 gives 200 and stall 4 gives 350.
	 */
	private void applyStallParams() {
		this.recipeRice = baseRecipeRice;
		this.recipeSoya = baseRecipeSoya;
		this.recipeSalt = baseRecipeSalt;

		// Row currentStall - 1 of stallParams is added to recipeRice, recipeSoya and recipeSalt, so
		// currentStall must stay within 1..8.
		this.recipeRice += stallParams[this.currentStall - 1][0];
		this.recipeSoya += stallParams[this.currentStall - 1][1];
		this.recipeSalt += stallParams[this.currentStall - 1][2];
	}

	/**
	 * Simulates one day for the current stall. Recipe and price differences go to DayCalculator to
	 * change sales, sales change popularity, and both give the customer count, which is then
	 * adjusted and clamped. The calendar moves on one day with 30-day months and 12-month years,
	 * and sales and popularity are held to 0..100 at the end.
	 */
	private void advanceDay() {
		DayCalculator calculator = new DayCalculator();

		java.util.Random rand = new java.util.Random();
		// nextInt() can be negative, so the jitter is in -3..3.
		int jitter = rand.nextInt() % 4;
		// Each term compares a recipe value with a player minimum. With recipeRice 250 and minRice
		// 200, the first term is 10 - 8 = 2.
		int chgRecipe = scaledDifference(this.recipeRice / 25, this.minRice / 25)
				+ scaledDifference(this.recipeSoya, this.minSoya)
				+ scaledDifference(this.recipeSalt, this.minSalt);
		System.out.println("chgRecipe " + chgRecipe);
		// Positive when the player charges above marketPrice: riceCost 25 against 20 gives 5.
		int chgPrice = this.riceCost - this.marketPrice;
		System.out.println("chgPrice " + chgPrice);

		int salesDelta = calculator.recipeSatisfaction(chgRecipe);
		// Sales are updated before popularityGain reads them, and the customer count uses the new
		// values of both.
		this.sales[this.currentStall - 1] += salesDelta;

		int priceDelta = calculator.priceSatisfaction(chgPrice);
		this.sales[this.currentStall - 1] += priceDelta;

		int popularityDelta = calculator.popularityGain(this.sales[this.currentStall - 1]);
		this.popularity[this.currentStall - 1] += popularityDelta;

		this.customers = calculator.customers(this.sales[this.currentStall - 1],
				this.popularity[this.currentStall - 1], this.maxDays, this.currentStall);

		this.customers += jitter;

		// The customers are clamped to 4..maxCustomers before the upgrade bonus and the rice-cost
		// rules below, so the stallUnlocked[9] bonus can push them past the cap.
		if (this.customers < 4) {
			this.customers = 4;
		}
		if (this.customers > this.maxCustomers) {
			this.customers = this.maxCustomers;
		}
		if (this.stallUnlocked[9] == 1) {
			this.customers += (3 * this.currentStall);
		}
		// A riceCost of at least twice marketPrice zeroes the day's customers, e.g. 40 or more
		// when marketPrice is 20.
		if (this.riceCost >= this.marketPrice * 2) {
			this.customers = 0;
		} else if (this.money > this.marketPrice) {
			this.customers -= 1;
		}
		// Upgrades 8, 9 and 10 (indices 7 to 9) each add 2 popularity per day, before the 0..100
		// clamp below.
		for (int i = 7; i < 10; i++) {
			if (this.stallUnlocked[i] == 1) {
				this.popularity[this.currentStall - 1] += 2;
			}
		}

		// Floors the count at 0 after the adjustments above.
		if (this.customers < 0) {
			this.customers = 0;
		}

		this.day++;
		// Day 30 of month 12 in year 99 rolls over to day 1, month 1, year 1.
		if (this.day > 30) {
			this.day = 1;
			this.month++;
		}
		if (this.month > 12) {
			this.month = 1;
			this.year++;

		}
		if (this.year > 99) {
			this.year = 1;
		}

		if (this.sales[this.currentStall - 1] < 0) {
			this.sales[this.currentStall - 1] = 0;
		}
		if (this.popularity[this.currentStall - 1] < 0) {
			this.popularity[this.currentStall - 1] = 0;
		}
		if (this.sales[this.currentStall - 1] > 100) {
			this.sales[this.currentStall - 1] = 100;
		}
		if (this.popularity[this.currentStall - 1] > 100) {
			this.popularity[this.currentStall - 1] = 100;
		}
	}

	/**
	 * Clears the quitting flag and loads the saved state; the result of restoreState is ignored,
	 * so without a save the current fields stay as they are.
	 */
	public void resumeGame() {
		this.quitting = false;
		restoreState();
	}

	public boolean isQuitting() {
		return this.quitting;
	}

	/**
	 * Ties the loop to visibility: it starts when the canvas is shown and stops when the canvas is
	 * hidden.
	 */
	public void showNotify() {
		this.startLoop();
	}

	public void hideNotify() {
		this.stopLoop();
	}

	/**
	 * Removes the saved game; a missing store throws, and the exception is only printed.
	 */
	void deleteSavedState() {
		try {

			RecordStore.deleteRecordStore("friedrice_state");

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("0error");
		}
	}

	/**
	 * Reads the first record of friedrice_state back into the fields in exactly the order
	 * saveState writes them: 26 ints for the three arrays, then 52 single fields, 312 bytes in
	 * all. The store is deleted after a successful read, so a save is restored once. Any failure
	 * returns false, and fields read before the failure keep their new values.
	 */
	boolean restoreState() {

		try {

			System.out.println("trying to restore state");

			RecordStore rs = RecordStore.openRecordStore("friedrice_state", false);
			RecordEnumeration re = rs.enumerateRecords(null, null, false);

			ByteArrayInputStream bais = new ByteArrayInputStream(re.nextRecord());
			DataInputStream dis = new DataInputStream(bais);

			// The arrays must already exist, as the constructor's call to resetGame makes them.
			for (int i = 0; i < 8; i++) {
				this.popularity[i] = dis.readInt();
			}
			for (int i = 0; i < 8; i++) {
				this.sales[i] = dis.readInt();
			}

			for (int i = 0; i < 10; i++) {
				this.stallUnlocked[i] = dis.readInt();
			}
			this.currentMenu = dis.readInt();
			this.menuLevel = dis.readInt();
			this.selectedItem = dis.readInt();
			this.previousMenu = dis.readInt();
			this.dayTimer = dis.readInt();
			this.shopLevel = dis.readInt();
			this.currentStall = dis.readInt();
			this.stallChoice = dis.readInt();
			this.upgradeChoice = dis.readInt();
			this.busy = dis.readInt();
			this.baseRecipeRice = dis.readInt();
			this.baseRecipeSoya = dis.readInt();
			this.baseRecipeSalt = dis.readInt();
			this.recipeRice = dis.readInt();
			this.recipeSoya = dis.readInt();
			this.recipeSalt = dis.readInt();
			this.marketPrice = dis.readInt();
			this.maxDays = dis.readInt();
			this.minRice = dis.readInt();
			this.minSoya = dis.readInt();
			this.minSalt = dis.readInt();
			this.riceCost = dis.readInt();
			this.stallRent = dis.readInt();
			this.money = dis.readInt();
			this.riceStock = dis.readInt();
			this.soyaStock = dis.readInt();
			this.saltStock = dis.readInt();
			this.plateStock = dis.readInt();
			this.riceBought = dis.readInt();
			this.saltBought = dis.readInt();
			this.soyaBought = dis.readInt();
			this.plateBought = dis.readInt();
			this.stallPanelServed = dis.readInt();
			this.stallPanelTurnedAway = dis.readInt();
			this.stallPanelIncome = dis.readInt();
			this.stallPanelRent = dis.readInt();
			this.stallPanelProfit = dis.readInt();
			this.riceRatio = dis.readInt();
			this.soyaRatio = dis.readInt();
			this.saltRatio = dis.readInt();
			this.plateRatio = dis.readInt();
			this.reservedValue = dis.readInt();
			this.maxCustomers = dis.readInt();
			this.riceMax = dis.readInt();
			this.soyaMax = dis.readInt();
			this.saltMax = dis.readInt();
			this.plateMax = dis.readInt();
			this.baseRentPrice = dis.readInt();
			this.presetValue = dis.readInt();
			this.day = dis.readInt();
			this.month = dis.readInt();
			this.year = dis.readInt();

			rs.closeRecordStore();

			System.out.println("1deleting recordStore");
			RecordStore.deleteRecordStore("friedrice_state");

		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("load error");
			return false;
		}
		System.gc();
		System.out.println("Done restoring state");
		return true;
	}

	/**
	 * Writes the same 78 ints as one new record, creating the store if needed. A change to the
	 * field list must be made here and in restoreState at the same position. Errors are printed
	 * and otherwise ignored.
	 */
	void saveState() {
		int i = 0;

		System.out.println("saving state");
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore("friedrice_state", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			for (i = 0; i < 8; i++) {
				dos.writeInt(this.popularity[i]);
			}
			for (i = 0; i < 8; i++) {
				dos.writeInt(this.sales[i]);
			}

			for (i = 0; i < 10; i++) {
				dos.writeInt(this.stallUnlocked[i]);
			}
			dos.writeInt(this.currentMenu);
			dos.writeInt(this.menuLevel);
			dos.writeInt(this.selectedItem);
			dos.writeInt(this.previousMenu);
			dos.writeInt(this.dayTimer);
			dos.writeInt(this.shopLevel);
			dos.writeInt(this.currentStall);
			dos.writeInt(this.stallChoice);
			dos.writeInt(this.upgradeChoice);
			dos.writeInt(this.busy);
			dos.writeInt(this.baseRecipeRice);
			dos.writeInt(this.baseRecipeSoya);
			dos.writeInt(this.baseRecipeSalt);
			dos.writeInt(this.recipeRice);
			dos.writeInt(this.recipeSoya);
			dos.writeInt(this.recipeSalt);
			dos.writeInt(this.marketPrice);
			dos.writeInt(this.maxDays);
			dos.writeInt(this.minRice);
			dos.writeInt(this.minSoya);
			dos.writeInt(this.minSalt);
			dos.writeInt(this.riceCost);
			dos.writeInt(this.stallRent);
			dos.writeInt(this.money);
			dos.writeInt(this.riceStock);
			dos.writeInt(this.soyaStock);
			dos.writeInt(this.saltStock);
			dos.writeInt(this.plateStock);
			dos.writeInt(this.riceBought);
			dos.writeInt(this.saltBought);
			dos.writeInt(this.soyaBought);
			dos.writeInt(this.plateBought);
			dos.writeInt(this.stallPanelServed);
			dos.writeInt(this.stallPanelTurnedAway);
			dos.writeInt(this.stallPanelIncome);
			dos.writeInt(this.stallPanelRent);
			dos.writeInt(this.stallPanelProfit);
			dos.writeInt(this.riceRatio);
			dos.writeInt(this.soyaRatio);
			dos.writeInt(this.saltRatio);
			dos.writeInt(this.plateRatio);
			dos.writeInt(this.reservedValue);
			dos.writeInt(this.maxCustomers);
			dos.writeInt(this.riceMax);
			dos.writeInt(this.soyaMax);
			dos.writeInt(this.saltMax);
			dos.writeInt(this.plateMax);
			dos.writeInt(this.baseRentPrice);
			dos.writeInt(this.presetValue);
			dos.writeInt(this.day);
			dos.writeInt(this.month);
			dos.writeInt(this.year);

			byte[] b = baos.toByteArray();
			rs.addRecord(b, 0, b.length);

			rs.closeRecordStore();

		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("save gagal");
		}
	}

	public boolean sendSms(String number, String text) {
		boolean result = true;
		MessageConnection smsconn = null;
		try {
			String address = "sms://" + number;
			smsconn = (MessageConnection) Connector.open(address);

			TextMessage txtmsg = (TextMessage) smsconn.newMessage(MessageConnection.TEXT_MESSAGE);
			txtmsg.setAddress(address);

			txtmsg.setPayloadText(text);
			smsconn.send(txtmsg);
		} catch (Throwable t) {
			result = false;
		} finally {
			try {
				if (smsconn != null) {
					smsconn.close();
				} else {
					return false;
				}
			} catch (Exception err) {
				return false;
			}
		}
		return result;
	}
}
