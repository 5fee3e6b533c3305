public final class ChatWindow implements ActionHandler {
	private long lastSend;
	public ChatPanel chatPanel;
	Callback channel;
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
				sendButton = new SpriteItem(Strings.SEND_LABEL, this, 8000,
						null, 1, Config2.screenHeight - MenuScreen.softKeyHeight
								+ 1);
		clearButton = new SpriteItem(Strings.CLEAR_LABEL, this,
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
					channel.onFinished();
				}
				break;
			case 8000:
				if (channel != null) {
					long currentTime = System.currentTimeMillis();
					// Sends at most once per second. A faster press is dropped, not queued.
					if (((currentTime - lastSend) < ((1000)))) {
						return;
					}

					lastSend = currentTime;

					// Passes the typed text together with the prompt message, then empties the
					// field.
					channel.onChoice(chatPanel.getText(), message);
					chatPanel.setText("");
					clearButton.text = Strings.DEFAULT_LABEL;
					return;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Reset the clear button label, set the input mode and prompt.
	 */
	public final void open(int mode, Callback channel, String message) {
		clearButton.text = Strings.DEFAULT_LABEL;

		this.message = message;
		chatPanel.keyPressed(mode);

		// Take the callback and show the panel only when there is pending text
		if (!chatPanel.getText().equals("")) {
			if (Config2.overlay == null) {

				this.channel = channel;
				visible = true;
			}
		}
		chatPanel.caption = this.message;
	}

	public final void setMessage(String message, Callback channel) {
		clearButton.text = Strings.DEFAULT_LABEL;
		this.message = message;
		// autoSettings stops the panel from showing. The prompt is still updated.
		if( Config2.overlay == null ) {
			this.channel = channel;
			visible = true;
			if (Config2.clearChatOnOpen) {
				chatPanel.reset();
			}
		}
		chatPanel.caption = this.message;
	}

}
