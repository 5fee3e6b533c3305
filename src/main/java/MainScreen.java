/*
 * Runs the server choice and login. enter starts one background load of the server list, draw lays
 * out a 24-pixel row for each server and highlights the chosen one, and handleScreenInput moves
 * the choice by key or tap. Action 2000 opens the account dialog, and its login key sends 2001,
 * which opens the session on its own thread. The tap test reads the layout fields that draw
 * writes, so it relies on a frame having been drawn.
 */
import javax.microedition.lcdui.TextField;

/**
 * The main screen: the server list (fetched, else the cached list, else the built-in one) and the
 * login. Choosing a server asks for the account and password, then connects, takes the key and
 * logs in.
 */
public final class MainScreen extends MenuScreen implements ActionHandler {
	private int selected;
	private boolean loading;
	private DualLabelPanel loginDialog;
	private int originX;
	private int originY;
	private int width;

	public final void enter() {
		centreSoftKey = new SpriteItem(Strings.loginLabel, this, 2000, null);
		rightSoftKey = new SpriteItem(Strings.exitLabel, Config2.instance, 8885, null);
		super.enter();
		// loading stops a second enter from starting another load while one runs; once names is
		// set, no load starts again.
		if (DataLoader.names == null && !loading) {
			loading = true;
			new Thread(new Runnable() {
				public void run() {
					try {
						// A failed fetch or any exception falls back to the cached list, and
						// loading is cleared after either one.
						if (!DataLoader.load()) {
							DataLoader.loadFromCache();
						}
					} catch (Exception e) {
						DataLoader.loadFromCache();
					}
					loading = false;
				}
			}).start();
		}
	}

	public final void draw(ScaledGraphics g) {
		Config2.paintBackground(g);
		width = Config2.screenWidth - 40;
		int rows = DataLoader.names == null ? 1 : DataLoader.names.length;
		int height = 40 + rows * 24;
		originX = 20;
		originY = (Config2.screenHeight - MenuScreen.softKeyHeight - height) / 2;
		WidgetPainter.drawPanel(originX, originY, width, height, g);
		Fonts.titleFont.drawString(g, Strings.serverTitle, Config2.midX, originY + 8, 2);
		if (DataLoader.names == null) {
			Fonts.regular.drawString(g, Strings.loadingText, Config2.midX, originY + 36, 2);
		} else {
			for (int i = 0; i < rows; i++) {
				int y = originY + 32 + i * 24;
				if (i == selected) {
					WidgetPainter.fillBox(originX + 8, y, width - 16, 20, g);
				}
				Fonts.regular.drawString(g, DataLoader.names[i], Config2.midX, y + 4, 2);
			}
		}
		super.draw(g);
	}

	public final void handleScreenInput() {
		if (DataLoader.names != null) {
			int rows = DataLoader.names.length;
			if (Config2.keyPressed[2]) {
				// Adding rows - 1 before the modulo wraps from the first row to the last: with 3
				// rows, 0 becomes 2.
				selected = (selected + rows - 1) % rows;
			}
			if (Config2.keyPressed[8]) {
				selected = (selected + 1) % rows;
			}
			if (Config2.pointerReleased && Config2.pointerTapped
					&& Config2.isPointerIn(originX, originY + 32, width, rows * 24)) {
				// Rows begin 32 below the panel top and are 24 high, so a tap 60 below originY
				// gives (60 - 32) / 24 = row 1.
				selected = (Config2.pointerY - originY - 32) / 24;
				handleAction(2000, null);
			}
		}
		super.handleScreenInput();
	}

	public final void handleAction(int action, Object data) {
		// Nothing happens before the list loads, because selected indexes into it.
		if (action == 2000 && DataLoader.names != null) {
			loginDialog = new DualLabelPanel();
			loginDialog.setLabels(Strings.accountLabel, Strings.passwordLabel);
			loginDialog.init(Strings.loginPrompt, new SpriteItem(Strings.dialogCloseLabel, Config2.closeHandler(), 8882, null),
					new SpriteItem(Strings.loginLabel, this, 2001, null), TextField.ANY, TextField.PASSWORD);
			loginDialog.firstField.setText(ClientInfo.account);
		} else if (action == 2001) {
			ClientInfo.account = loginDialog.firstField.getText();
			ClientInfo.password = loginDialog.secondField.getText();
			// Host and port are copied into finals here, so the thread uses the server chosen at
			// this moment.
			final String host = DataLoader.hosts[selected];
			final int port = DataLoader.ports[selected];
			Config2.connect();
			new Thread(new Runnable() {
				public void run() {
					AppConfig session = AppConfig.getInstance();
					session.prepare();
					session.open(host, port);
					if (session.sessionOpen) {
						Controller2.getInstance().login(ClientInfo.account, ClientInfo.password, "2.1.7");
					}
				}
			}).start();
		}
	}
}
