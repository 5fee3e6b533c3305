public final class ChatWindow implements ActionHandler {
	private long lastSend;
	public ChatPanel chatPanel;
	Callback chatCallback;
	/**
	 * Whether the chat panel is drawn.
	 */
	public boolean visible = false;
	public String message;
	private static ChatWindow instance;

	public SpriteItem sendButton;
	public SpriteItem clearButton;
	public SpriteItem activeButton;

	public final void draw(ScaledGraphics g) {
		if(visible) {
			chatPanel.draw(g);
		}
	}

	public static ChatWindow getInstance() {
		if (instance == null) {
			instance = new ChatWindow();
			return instance;
		} else {

			return instance;
		}
	}

	protected ChatWindow() {
		lastSend = 0;

		// Create the interface elements
				sendButton = new SpriteItem(Strings.sendLabel, this, 8000,
						null, 1, Config2.screenHeight - MenuScreen.softKeyHeight
								+ 1);
		clearButton = new SpriteItem(Strings.clearLabel, this,
				8001, null, Config2.screenWidth - 53,
				Config2.screenHeight - MenuScreen.softKeyHeight
						+ 1);

		activeButton = null;

		// Create and configure the chat panel
		chatPanel = new ChatPanel();
		chatPanel.name = "chat";
		chatPanel.x = 16;
		// Minus 32 leaves a 16-pixel margin on each side, matching x = 16.
		chatPanel.width = (GameCanvas.instance.getViewWidth()
				- 32);
		chatPanel.y = MenuScreen.textFieldHeight + 2;
		chatPanel.multiline = true;
		chatPanel.setHeight(100);
		
	}

	public final void handleAction(int type, Object data) {
		switch (type) {
			case 8001:
				// Clear button: empties the input, then hides the panel and ends the exchange when
				// the text is empty.
				chatPanel.clearInput();
				if( chatPanel.getText().equals("") ) {
					visible = false;
					chatCallback.onFinished();
				}
				break;
			case 8000:
				if (chatCallback != null) {
					long currentTime = System.currentTimeMillis();
					// Sends at most once per second. A faster press is dropped, not queued.
					if (currentTime - lastSend < 1000) {
						return;
					}

					lastSend = currentTime;

					// Passes the typed text together with the prompt message, then empties the
					// field.
					chatCallback.onChoice(chatPanel.getText(), message);
					chatPanel.setText("");
					clearButton.text = Strings.closeLabel;
					return;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Resets the clear button label, types the key into the field and sets the prompt.
	 */
	public final void open(int keyCode, Callback chatCallback, String message) {
		clearButton.text = Strings.closeLabel;

		this.message = message;
		chatPanel.keyPressed(keyCode);

		// Take the callback and show the panel only when there is pending text
		if (!chatPanel.getText().equals("")) {
			if (Config2.overlay == null) {

				this.chatCallback = chatCallback;
				visible = true;
			}
		}
		chatPanel.caption = this.message;
	}

	public final void setMessage(String message, Callback chatCallback) {
		clearButton.text = Strings.closeLabel;
		this.message = message;
		// An open overlay stops the panel from showing. The prompt is still updated.
		if( Config2.overlay == null ) {
			this.chatCallback = chatCallback;
			visible = true;
			if (Config2.clearChatOnOpen) {
				chatPanel.reset();
			}
		}
		chatPanel.caption = this.message;
	}

}
