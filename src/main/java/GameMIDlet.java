/*
 * Creates the menu and the game canvas on the first startApp and shows the menu; a later startApp
 * shows the menu if the canvas is quitting and the canvas otherwise.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {

	GameData gameData;
	FriedRiceCanvas canvas;

	protected void startApp() {
		if (this.gameData == null) {
			this.gameData = new GameData();
			this.gameData.attach(this);
			this.canvas = new FriedRiceCanvas(this, this.gameData);
			this.showCanvas(this.gameData);
		} else if (this.canvas.isQuitting()) {
			this.showCanvas(this.gameData);
		} else {
			this.showCanvas(this.canvas);
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void showCanvas(Canvas c) {
		Display.getDisplay(this).setCurrent(c);
	}

	public void showAlert(Alert a) {
		// Once the alert is dismissed, the display goes back to the current game canvas.
		Display.getDisplay(this).setCurrent(a, this.canvas);
	}
}
