/*
 * Draws a title and three entries with the selected one in orange, moves the selection on UP and
 * DOWN, and acts on it on FIRE. Continue calls resumeGame on the existing canvas and shows it. New
 * Game has the old canvas delete its saved state and puts a new canvas in midlet.canvas. Exit ends
 * the MIDlet. attach must run before the first FIRE, because every action reaches the canvas
 * through the MIDlet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The menu shown at start and by the left soft key: Continue, New Game and Exit.
 */
public class GameData extends Canvas {

	private GameMIDlet midlet;
	private int selectedItem;
	private final String[] items = { "Continue", "New Game", "Exit" };

	public GameData() {
		this.setFullScreenMode(true);
		selectedItem = 0;
	}

	public void attach(GameMIDlet m) {
		this.midlet = m;
	}

	protected void paint(Graphics g) {
		g.setColor(0x202830);
		g.fillRect(0, 0, 176, 208);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		g.setColor(0xffffff);
		g.drawString("Fried Rice Stall", 88, 40, Graphics.TOP | Graphics.HCENTER);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		for (int i = 0; i < items.length; i++) {
			if (i == selectedItem) {
				g.setColor(255, 126, 0);
			} else {
				g.setColor(0xffffff);
			}
			g.drawString(items[i], 88, 90 + 20 * i, Graphics.TOP | Graphics.HCENTER);
		}
	}

	protected void keyPressed(int keyCode) {
		switch (getGameAction(keyCode)) {
			case Canvas.UP:
				// The selection stops at the first and last entries rather than wrapping.
				if (selectedItem > 0) {
					selectedItem--;
				}
				break;
			case Canvas.DOWN:
				if (selectedItem < items.length - 1) {
					selectedItem++;
				}
				break;
			case Canvas.FIRE:
				switch (selectedItem) {
					case 0:
						this.midlet.canvas.resumeGame();
						this.midlet.showCanvas(this.midlet.canvas);
						break;
					case 1:
						this.midlet.canvas.deleteSavedState();
						this.midlet.canvas = new FriedRiceCanvas(this.midlet, this);
						this.midlet.showCanvas(this.midlet.canvas);
						break;
					case 2:
						this.midlet.notifyDestroyed();
						break;
				}
				break;
		}
		this.repaint();
	}
}
