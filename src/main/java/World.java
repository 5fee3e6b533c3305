import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * The in-game screen: the map, the own character and the other characters, the NPCs, the ground
 * items and the party, the camera that follows the own character, and the per-frame update and
 * paint of all of it. Commands with no handler of their own come here.
 */
public final class World extends MenuScreen implements ActionHandler, Callback {
	private static World instance;
	public static Image buttonImage = Draw.placeholder();
	public static Image buttonActiveImage = Draw.placeholder();
	public static Image spriteSheet = Draw.placeholder();
	public static Image arrowA = Draw.placeholder();
	public static Image arrowB = Draw.placeholder();
	/** Images kept for the current map; dropped when the map is left. */
	public static Hashtable imageCache;
	/** The pre-game scenery moves while this is set. */
	public static boolean sceneryMoving;
	public static int backgroundScroll;
	/** The body parts by id: each part's frames with their images and offsets. */
	public static SlotArray[] bodyParts = new SlotArray[29];
	/** The server's animations by id. */
	public static Animation[] animations = new Animation[256];
	/** The panel the creation screen draws in. */
	public static int panelX;
	public static int panelY;
	public static int panelWidth;
	public static int panelHeight;
	/** The session token the game was entered with; ReconnectTask runs until they match again. */
	public static int expectedToken;
	/** When the client last sent a request. */
	public static long lastActivity;

	/** The other characters, the NPCs, the items on the ground and the party. */
	public static final SyncVector actors = new SyncVector();
	public static final SyncVector npcs = new SyncVector();
	public static final SyncVector groundItems = new SyncVector();
	public static final SyncVector party = new SyncVector();
	/** The map's decorations (ImageTile). */
	public static final SyncVector decorations = new SyncVector();
	/** The camera: the map point at the screen's top left, and the size of the view. */
	public static int originX;
	public static int originY;
	public static int viewWidth;
	public static int viewHeight;
	/** Frames since the user last steered. */
	public static int idleCounter;
	/** The top notice is hidden while this is set. */
	public static boolean messageHidden;
	/** The map of the NPC the own character's quest goes to next, and that NPC's kind. */
	public static byte questMapId = -1;
	public static byte questNpcId = -1;
	private static int questSeen = -1;

	private final PathMover pad = new PathMover();
	private int sentX;
	private int sentY;
	private long sentAt;

	/**
	 * The chat: typing a character in the game, or a tap on the chat tab at the top left, opens the
	 * chat bar, and while it is open the tabs show under it. chatLine is the last line of the shown
	 * tab in view; the shown tab follows its last line while chatToEnd is set.
	 */
	public static boolean chatOpen;
	public static int chatLine;
	private static final int TAB = 58;
	private final ScrollPhysics chatScroll = new ScrollPhysics();
	private boolean chatToEnd;

	static {
		for (int i = 0; i < bodyParts.length; i++) {
			bodyParts[i] = new SlotArray(1);
			for (int k = 0; k < 18; k++) {
				bodyParts[i].slots[k] = new Slot2();
			}
		}
	}

	public static World getInstance() {
		if (instance == null) {
			instance = new World();
		}
		return instance;
	}

	public static void setPanelSize(int w, int h) {
		panelWidth = w;
		panelHeight = h;
	}

	public static void markActivity() {
		lastActivity = System.currentTimeMillis();
	}

	public static void setSceneryMoving(boolean value) {
		sceneryMoving = value;
	}

	public static Hashtable getImageCache() {
		if (imageCache == null) {
			imageCache = new Hashtable();
		}
		return imageCache;
	}

	/** The kind of NPC the own character's quest goes to next (-1 none). */
	public static byte questNpcKind() {
		return questNpcId;
	}

	/** Where the own character's quest has moved on, the NPCs choose their quest marks again. */
	public static void refreshQuestMarks() {
		Char own = Char.getInstance();
		int seen = own.questIndex * 100 + questNpcId + (own.currentQuest == null ? 0 : 1000 * (own.currentQuest.stepIndex + 1));
		if (seen != questSeen) {
			questSeen = seen;
			AnimatedTile.resetQuestMarks();
		}
	}

	/** The own character or the other character with this id, or null. */
	public static Char findCharById(int id) {
		if (Char.getInstance().charId == id) {
			return Char.getInstance();
		}
		for (int i = 0; i < actors.size(); i++) {
			Char c = (Char) actors.elementAt(i);
			if (c.charId == id) {
				return c;
			}
		}
		return null;
	}

	/** A map is entered: everything of the last one goes, and the session is kept from now on. */
	public static void enterMap() {
		actors.removeAllElements();
		npcs.removeAllElements();
		groundItems.removeAllElements();
		decorations.removeAllElements();
		monsters.removeAllElements();
		fightingMonsters.removeAllElements();
		maxTileX = TileMap.columns;
		maxTileY = TileMap.rows;
		Char.getInstance().focusedMonster = null;
		Char.getInstance().focusTarget = null;
		Char.getInstance().flyingArrow = null;
		sparkles.removeAllElements();
		EffectBase.runningEffects.removeAllElements();
		expectedToken = Config2.sessionToken;
		AppConfig.autoReconnect = true;
		Config2.endDialog();
		if (Config2.popupMenu.npc >= 0) {
			Config2.popupMenu.close();
		}
		getInstance().sentX = Char.getInstance().posX;
		getInstance().sentY = Char.getInstance().posY;
		if (Config2.currentScreen != instance) {
			instance.enter();
		}
	}

	public final void updateScreen() {
		Char own = Char.getInstance();
		idleCounter++;
		// The pad steers while the pointer is on it, and lets go of its keys when it is released;
		// the rest of the time the keys are the keyboard's.
		if (Config2.pointerDown || Config2.pointerReleased) {
			pad.update();
		}
		own.tick();
		for (int i = 0; i < actors.size(); i++) {
			((Char) actors.elementAt(i)).tick();
		}
		for (int i = 0; i < npcs.size(); i++) {
			((AnimatedTile) npcs.elementAt(i)).tick();
		}
		for (int i = EffectBase.runningEffects.size() - 1; i >= 0; i--) {
			((EffectBase) EffectBase.runningEffects.elementAt(i)).update();
		}
		updateMonsters();
		updateEffects();
		for (int i = fightingMonsters.size() - 1; i >= 0; i--) {
			FightingMonster m = (FightingMonster) fightingMonsters.elementAt(i);
			m.updateAnimation();
			if (m.state == 0) {
				fightingMonsters.removeElement(m);
			}
		}
		MessageBox.update();
		ScrollingMessage.advance();
		if (chatOpen) {
			SyncVector lines = ToolbarModel.getInstance().current().lines;
			int lineHeight = Fonts.chatFont.getHeight();
			chatScroll.configure(lines.size(), lineHeight, 0, tabY() + 20, Config2.screenWidth, linesHeight(), true, 1);
			if (chatToEnd) {
				chatScroll.adjustPosition(lines.size() * lineHeight);
			}
			chatScroll.update();
			chatLine = chatToEnd ? lines.size() - 1 : Math.min(lines.size() - 1, (chatScroll.posV + linesHeight()) / lineHeight - 1);
		}
		if (PathMover.timer > 0) {
			PathMover.timer -= (int) Config2.frameDelay;
			if (PathMover.timer <= 0) {
				PathMover.reset();
			}
		}
		// The own character's place goes to the server when it has moved, at most five times a
		// second, and once more where it stops.
		long now = System.currentTimeMillis();
		if ((own.posX != sentX || own.posY != sentY) && (now - sentAt > 200 || own.state == 0)) {
			sentX = own.posX;
			sentY = own.posY;
			sentAt = now;
			Controller2.getInstance().move(own.posX, own.posY);
		}
		viewWidth = Config2.screenWidth;
		viewHeight = Config2.screenHeight - MenuScreen.softKeyHeight;
		originX = Math.max(0, Math.min(own.posX - viewWidth / 2, TileMap.mapWidth - viewWidth));
		originY = Math.max(0, Math.min(own.posY - viewHeight * 2 / 3, TileMap.rows * TileMap.TILE - viewHeight));
	}

	public final void handleScreenInput() {
		if (Menu.isOpen()) {
			Config2.popupMenu.update();
			return;
		}
		if (DialogBox.current != null && (Config2.keyPressed[5] || isItemHit(DialogBox.current.nextKey))) {
			Config2.keyPressed[5] = false;
			Config2.pointerReleased = false;
			DialogBox.current.nextKey.activate();
		}
		if (chatInput()) {
			super.handleScreenInput();
			return;
		}
		Char own = Char.getInstance();
		own.walk = Config2.keyDown[4] ? -1 : Config2.keyDown[6] ? 1 : 0;
		if (own.walk != 0 || Config2.keyPressed[2] || Config2.keyPressed[1] || Config2.keyPressed[3]) {
			own.destX = -1;
			idleCounter = 0;
		}
		if (Config2.keyPressed[5]) {
			attackFocus();
		} else if (Config2.pointerTapped && !tapSkill(Config2.pointerX, Config2.pointerY)) {
			tapMonster(Config2.pointerX + originX, Config2.pointerY + originY);
		}
		if (Config2.keyPressed[2]) {
			own.jump(0);
		} else if (Config2.keyPressed[1]) {
			own.jump(-1);
		} else if (Config2.keyPressed[3]) {
			own.jump(1);
		}
		super.handleScreenInput();
	}

	public final void draw(ScaledGraphics g) {
		g.setColor(0x6AA8E0);
		g.fillRect(0, 0, Config2.screenWidth, Config2.screenHeight);
		g.translate(-originX + (shake > 0 ? (shakeTick++ % 2 == 0 ? 2 : -2) : 0), -originY);
		if (shakeTick > 10) {
			shake = 0;
		}
		TileMap.draw(g, originX, originY, viewWidth, viewHeight);
		for (int i = 0; i < decorations.size(); i++) {
			((ImageTile) decorations.elementAt(i)).draw(g);
		}
		for (int i = 0; i < npcs.size(); i++) {
			((AnimatedTile) npcs.elementAt(i)).render(g);
		}
		for (int i = 0; i < groundItems.size(); i++) {
			Mover item = (Mover) groundItems.elementAt(i);
			g.setColor(0xF0D040);
			g.fillRect(item.x - 4, item.y - 8, 8, 8);
		}
		for (int i = 0; i < monsters.size(); i++) {
			SkillEffect m = (SkillEffect) monsters.elementAt(i);
			m.paintSprite(g);
			if (m.isVisible() && m.getDefinition().label != null) {
				Fonts.monsterName.drawStringWithShadow(g, m.getDefinition().label, m.posX, m.posY + 1, 2, Fonts.shadow);
			}
		}
		for (int i = 0; i < fightingMonsters.size(); i++) {
			((FightingMonster) fightingMonsters.elementAt(i)).paint(g);
		}
		for (int i = 0; i < actors.size(); i++) {
			Char c = (Char) actors.elementAt(i);
			c.render(g);
			drawDamage(g, c);
		}
		Char.getInstance().render(g);
		drawDamage(g, Char.getInstance());
		for (int i = 0; i < EffectBase.runningEffects.size(); i++) {
			((EffectBase) EffectBase.runningEffects.elementAt(i)).render(g);
		}
		drawEffects(g);
		g.translate(-g.getOriginX(), -g.getOriginY());
		drawSkillBar(g);
		PathMover.draw(g);
		MessageBox.draw(g);
		drawChat(g);
		super.draw(g);
		ScrollingMessage.draw(g);
		g.setClip(0, 0, Config2.screenWidth, Config2.screenHeight);
		if (Menu.isOpen()) {
			Config2.popupMenu.draw(g);
		}
	}

	public final void handleAction(int action, Object data) {
		if (action == 42) {
			Controller2.getInstance().answerInput((short) ((Integer) data).intValue(), ((TextPanel) Config2.overlay).inputField.getText());
			Config2.endDialog();
		} else if (action == 56) {
			selectMenuItem(Config2.popupMenu.npc, ((Integer) data).intValue(), 0);
		} else if (action == 57) {
			Controller2.getInstance().confirmMenu(Config2.popupMenu.npc, ((Integer) data).intValue());
			Controller2.confirmed = -1;
		} else if (action >= 90) {
			bagAction(action, data);
		}
	}

	/** The top of the chat tabs: under the chat bar while it is open, else at the top left. */
	private static int tabY() {
		return chatOpen ? MenuScreen.textFieldHeight + 106 : 22;
	}

	/** The height of the shown tab's lines, from under the tabs to the soft keys. */
	private static int linesHeight() {
		return Config2.screenHeight - MenuScreen.softKeyHeight - 4 - tabY() - 20;
	}

	/** The first tab drawn: the shown tab is the last that fits when it is far to the right. */
	private static int firstTab() {
		return Math.max(0, ToolbarModel.getInstance().index - Config2.screenWidth / TAB + 1);
	}

	/** The shown tab scrolls to its last line and keeps to it. */
	public final void scrollToEnd() {
		chatToEnd = true;
	}

	/** Another tab is shown: the chat bar writes to it. */
	private void showTab() {
		ChatWindow bar = ChatWindow.getInstance();
		bar.message = bar.chatPanel.caption = ToolbarModel.getInstance().current().name;
		scrollToEnd();
	}

	/** The chat bar is closed. */
	public final void onFinished() {
		chatOpen = false;
	}

	/**
	 * Leaving the game closes the chat bar, whose keys the other screens would take otherwise, and
	 * drops the chat tabs: the next character starts with the four fixed ones.
	 */
	public final void onLeave() {
		ChatWindow.getInstance().visible = false;
		chatOpen = false;
		ToolbarModel.resetInstance();
	}

	/** The chat bar sends a line: in a player's tab to that player, else to the zone. */
	public final void onChoice(String text, String tab) {
		TextBuffer shown = ToolbarModel.getInstance().findItem(tab);
		if (text.length() > 0) {
			Controller2.getInstance().chat(shown != null && shown.tabKind == 2 ? tab : "", text);
		}
	}

	/**
	 * Typing a character in the game opens the chat bar with it. While the bar is open the keys type
	 * into it, left and right show the previous and next tab, and up and down scroll.
	 */
	public final void onKeyEvent(int code) {
		if (Menu.isOpen()) {
			return;
		}
		ChatWindow bar = ChatWindow.getInstance();
		ToolbarModel tabs = ToolbarModel.getInstance();
		if (!bar.visible) {
			if (code >= 32) {
				bar.open(code, this, tabs.current().name);
				chatOpen = bar.visible;
				scrollToEnd();
			}
		} else if (code < 0 && (Config2.keyPressed[4] || Config2.keyPressed[6])) {
			if (Config2.keyPressed[4]) {
				tabs.previous();
			} else {
				tabs.next();
			}
			showTab();
		} else if (code < 0 && (Config2.keyPressed[2] || Config2.keyPressed[8])) {
			int lineHeight = Fonts.chatFont.getHeight();
			int to = chatScroll.posV + (Config2.keyPressed[2] ? -lineHeight : lineHeight);
			chatToEnd = false;
			chatScroll.adjustPosition(to + (linesHeight() - lineHeight) / 2);
			chatScroll.posV = to;
		} else {
			bar.chatPanel.keyPressed(code);
		}
	}

	/**
	 * The chat's pointer: a tap on the chat tab opens the bar, a tap on a tab under the open bar
	 * shows it, and a drag scrolls the lines. Returns true while the bar is open: it has the keys.
	 */
	private boolean chatInput() {
		ChatWindow bar = ChatWindow.getInstance();
		ToolbarModel tabs = ToolbarModel.getInstance();
		if (Config2.pointerReleased && Config2.pointerTapped && Config2.isPointerIn(0, tabY(), chatOpen ? Config2.screenWidth : TAB, 18)) {
			Config2.pointerReleased = false;
			if (!chatOpen) {
				bar.setMessage(tabs.current().name, this);
				chatOpen = bar.visible;
				scrollToEnd();
			} else if (firstTab() + Config2.pointerX / TAB < tabs.items.size()) {
				tabs.select((TextBuffer) tabs.items.elementAt(firstTab() + Config2.pointerX / TAB));
				showTab();
			}
		}
		if (!bar.visible) {
			return false;
		}
		Char.getInstance().walk = 0;
		bar.chatPanel.updateParts();
		bar.sendButton.handlePointer();
		bar.clearButton.handlePointer();
		if (chatScroll.step().moving) {
			chatToEnd = false;
		}
		return true;
	}

	/** The chat tabs and the shown tab's lines (their "cN" code picks the colour) with the bar over them. */
	private void drawChat(ScaledGraphics g) {
		ToolbarModel tabs = ToolbarModel.getInstance();
		g.setClip(0, 0, Config2.screenWidth, Config2.screenHeight);
		int first = chatOpen ? firstTab() : tabs.index;
		int end = chatOpen ? Math.min(tabs.items.size(), first + Config2.screenWidth / TAB) : first + 1;
		for (int i = first; i < end; i++) {
			int x = (i - first) * TAB;
			if (chatOpen && i == tabs.index) {
				WidgetPainter.fillBox(x, tabY(), TAB - 2, 18, g);
			} else {
				WidgetPainter.fillPanel(x, tabY(), TAB - 2, 18, g);
			}
			g.setClip(x + 2, tabY(), TAB - 6, 18);
			Fonts.main.drawString(g, ((TextBuffer) tabs.items.elementAt(i)).name, x + 3, tabY() + 3, 0);
			g.setClip(0, 0, Config2.screenWidth, Config2.screenHeight);
		}
		if (!chatOpen) {
			return;
		}
		WidgetPainter.fillPanel(0, tabY() + 20, Config2.screenWidth, linesHeight(), g);
		chatScroll.render(g);
		SyncVector lines = tabs.current().lines;
		// A line without a code goes on in the colour of the line before: a wrapped text has its
		// code on its first line only.
		Fonts font = Fonts.chatColors[0];
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			if (line.length() > 1 && line.charAt(0) == 'c' && line.charAt(1) >= '0' && line.charAt(1) <= '9') {
				font = Fonts.chatColors[line.charAt(1) - '0'];
				line = line.substring(2);
			}
			font.drawString(g, line.startsWith("@") ? line.substring(1) + ":" : line, 4, tabY() + 20 + i * Fonts.chatFont.getHeight(), 0);
		}
		g.translate(-g.getOriginX(), -g.getOriginY());
		g.setClip(0, 0, Config2.screenWidth, Config2.screenHeight);
		ChatWindow.getInstance().draw(g);
	}

	// Monsters (SkillEffect), from the server's messages 20-24: kept in monsters, updated and painted
	// every frame; the dead leave the list. The own character attacks the one in focus.
	public static final SyncVector monsters = new SyncVector();
	/** How far from the own character a monster can be held in focus. */
	public static final int FOCUS_RANGE = 150;

	private static void updateMonsters() {
		Char own = Char.getInstance();
		SkillEffect nearest = null;
		for (int i = monsters.size() - 1; i >= 0; i--) {
			SkillEffect m = (SkillEffect) monsters.elementAt(i);
			m.update();
			m.prune((byte) 1, m.mobState);
			if (m.mobState == 0) {
				monsters.removeElementAt(i);
			} else if (m.currentHp > 0 && m.mobState != 1 && Math.abs(m.posX - own.posX) < FOCUS_RANGE
					&& (nearest == null || Math.abs(m.posX - own.posX) < Math.abs(nearest.posX - own.posX))) {
				nearest = m;
			}
		}
		// The focus stays while its monster lives in reach; else the nearest living one takes it.
		// A focused character (tapped) holds the focus while it is in reach.
		SkillEffect focus = own.focusedMonster;
		if (own.focusTarget != null && (!actors.contains(own.focusTarget) || Math.abs(own.focusTarget.posX - own.posX) >= FOCUS_RANGE)) {
			own.focusTarget = null;
		}
		if (own.focusTarget == null && (focus == null || !monsters.contains(focus) || focus.currentHp <= 0 || focus.mobState == 1
				|| Math.abs(focus.posX - own.posX) >= FOCUS_RANGE)) {
			own.focusedMonster = nearest;
		}
	}

	/** A tap on a monster focuses it; a tap on the one in focus attacks it. */
	private static void tapMonster(int x, int y) {
		for (int i = monsters.size() - 1; i >= 0; i--) {
			SkillEffect m = (SkillEffect) monsters.elementAt(i);
			int w = Math.max(m.frameWidth, 16);
			int h = Math.max(m.frameHeight, 16);
			if (m.currentHp > 0 && m.mobState != 1 && x >= m.posX - w / 2 && x <= m.posX + w / 2 && y >= m.posY - h && y <= m.posY) {
				if (Char.getInstance().focusedMonster == m) {
					attackFocus();
				}
				Char.getInstance().focusedMonster = m;
				Char.getInstance().focusTarget = null;
				return;
			}
		}
		for (int i = 0; i < actors.size(); i++) {
			Char c = (Char) actors.elementAt(i);
			if (x >= c.posX - c.halfFigureWidth && x <= c.posX + c.halfFigureWidth && y >= c.posY - c.figureHeight && y <= c.posY) {
				if (Char.getInstance().focusTarget == c) {
					attackFocus();
				}
				Char.getInstance().focusTarget = c;
				Char.getInstance().focusedMonster = null;
				return;
			}
		}
	}

	/**
	 * The own character attacks the monster or character in focus, with the chosen skill where it
	 * has one that is not cooling down (a buff skill goes on the own character): it turns to the
	 * target and the server is told.
	 */
	public static void attackFocus() {
		Char own = Char.getInstance();
		SkillEffect m = own.focusedMonster;
		Char target = m == null ? own.focusTarget : null;
		AnimatedUnit skill = own.currentSkill;
		SyncVector mobs = new SyncVector();
		SyncVector chars = new SyncVector();
		if (skill != null && skill.definition.type == 2) {
			chars.addElement(own);
		} else if (m != null) {
			mobs.addElement(m);
		} else if (target != null) {
			chars.addElement(target);
		}
		if (own.state == 5 || mobs.size() + chars.size() == 0 || skill != null && skill.isCoolingDown()) {
			return;
		}
		if (m != null || target != null) {
			own.facingDir = (m != null ? m.posX : target.posX) >= own.posX ? 1 : -1;
		}
		if (skill != null) {
			skill.startTime = System.currentTimeMillis();
			skill.flashing = true;
		}
		Controller2.getInstance().attack(mobs, chars, skill != null ? 2 : 1);
	}

	/** Monsters that fight on the client (FightingMonster, message 25); the screen shake their hits start. */
	public static final SyncVector fightingMonsters = new SyncVector();
	public static int shake;
	public static int shakeTick;
	/** The map's cells in columns and rows, for monsters thrown off it. */
	public static int minTileX;
	public static int maxTileX;
	public static int maxTileY;
	/** Monster missiles and their trails (art nobody has: blank). */
	public static Image missileImage = Draw.placeholder();
	public static Image idleSprite = Draw.placeholder();
	public static Image walkSprite = Draw.placeholder();
	public static Image attackSprite = Draw.placeholder();
	public static Image hitSprite = Draw.placeholder();
	public static Image castSprite = Draw.placeholder();
	public static Image deathSprite = Draw.placeholder();

	/** The damage a character took, rising over it while its timer runs. */
	private static void drawDamage(ScaledGraphics g, Char c) {
		if (c.damageTimer > 0) {
			Fonts.outline.drawStringWithShadow(g, "-" + c.damageShown, c.posX, c.posY - c.figureHeight - 36 + c.damageTimer, 2, Fonts.shadow);
			c.damageTimer--;
		}
	}

	// Skills and effects (messages 30-36): the skill bar, the map effects, arrows, sparkles and the
	// timed buffs of the own character.
	public static final SyncVector sparkles = new SyncVector();
	public static final SyncVector particles = new SyncVector();
	/** The own character's timed buffs on the screen (TimedBuff). */
	public static final SyncVector buffs = new SyncVector();
	/** The images of an arrow: flat, slanting, upright. */
	public static final ConstantTable arrowSprites = new ConstantTable();
	/** The skill bar's slots: their size, from the right end above the soft keys. */
	public static final int SLOT = 22;

	static {
		arrowSprites.table[0] = 2010;
		arrowSprites.table[1] = 2011;
		arrowSprites.table[2] = 2012;
	}

	private static void updateEffects() {
		for (int i = sparkles.size() - 1; i >= 0; i--) {
			((Creature) sparkles.elementAt(i)).update();
		}
		int now = (int) (System.currentTimeMillis() / 1000);
		for (int k = -1; k < actors.size(); k++) {
			Char c = k < 0 ? Char.getInstance() : (Char) actors.elementAt(k);
			if (c.flyingArrow != null) {
				c.flyingArrow.update();
			}
			for (int i = c.timedBuffs.size() - 1; i >= 0; i--) {
				Particle p = (Particle) c.timedBuffs.elementAt(i);
				if (p.duration - (now - p.startSecond) <= 0) {
					c.timedBuffs.removeElementAt(i);
				}
			}
		}
		for (int i = buffs.size() - 1; i >= 0; i--) {
			TimedBuff b = (TimedBuff) buffs.elementAt(i);
			b.checkExpiry();
			if (b.expired) {
				buffs.removeElementAt(i);
			}
		}
		if (Config2.tick % 200 == 0) {
			EffectInstance.cleanDataCache();
			EffectInstance.cleanEntryCache();
		}
	}

	private static void drawEffects(ScaledGraphics g) {
		for (int i = 0; i < sparkles.size(); i++) {
			((Creature) sparkles.elementAt(i)).render(g);
		}
		for (int k = -1; k < actors.size(); k++) {
			Char c = k < 0 ? Char.getInstance() : (Char) actors.elementAt(k);
			if (c.flyingArrow != null) {
				c.flyingArrow.draw(g);
			}
		}
	}

	private static int slotX(int i) {
		return Config2.screenWidth - SLOT / 2 - 2 - i * SLOT;
	}

	private static int slotY() {
		return Config2.screenHeight - MenuScreen.softKeyHeight - SLOT / 2 - 2;
	}

	/** The skill bar: each skill's icon and cooldown square, the chosen one framed; the buffs at the top right. */
	private static void drawSkillBar(ScaledGraphics g) {
		Char own = Char.getInstance();
		for (int i = 0; i < own.skillList.size(); i++) {
			AnimatedUnit skill = (AnimatedUnit) own.skillList.elementAt(i);
			g.setColor(0x202840);
			g.fillRect(slotX(i) - SLOT / 2 + 1, slotY() - SLOT / 2 + 1, SLOT - 2, SLOT - 2);
			skill.draw(slotX(i), slotY(), g);
			g.setColor(skill == own.currentSkill ? 0xFFE040 : 0x8090B0);
			g.drawRect(slotX(i) - SLOT / 2 + 1, slotY() - SLOT / 2 + 1, SLOT - 3, SLOT - 3);
		}
		for (int i = 0; i < buffs.size(); i++) {
			((TimedBuff) buffs.elementAt(i)).draw(g, Config2.screenWidth - 4, 4 + i * 20);
		}
	}

	/** A tap on a skill's slot chooses that skill; the server is told. */
	private static boolean tapSkill(int x, int y) {
		Char own = Char.getInstance();
		for (int i = 0; i < own.skillList.size(); i++) {
			if (Math.abs(x - slotX(i)) <= SLOT / 2 && Math.abs(y - slotY()) <= SLOT / 2) {
				selectSkill((AnimatedUnit) own.skillList.elementAt(i));
				return true;
			}
		}
		return false;
	}

	public static void selectSkill(AnimatedUnit skill) {
		Char.getInstance().currentSkill = skill;
		Controller2.getInstance().selectSkill(skill.definition.skillTemplateId);
	}

	/**
	 * A skill used (message 31) by caster on monster m or character target: its effect (kind 0
	 * animation, 1 layered on the monster, 2 effauto, 3 lightning, 4 sparkles), its missile (an arrow
	 * to a monster, a homing missile to a character, which shows the damage where it lands), else
	 * the damage on the character at once.
	 */
	public static void playSkill(Char caster, SkillEffect m, Char target, int damage, int effectKind, int effectId, int missile) {
		if (m == null && target == null) {
			return;
		}
		int x = m != null ? m.posX : target.posX;
		int y = m != null ? m.posY - m.frameHeight / 2 : target.posY - target.figureHeight / 2;
		if (effectKind == 0 && effectId < animations.length && animations[effectId] != null) {
			EffectManager.addEffect(effectId, x, y, 1);
		} else if (effectKind == 1 && m != null) {
			m.attachedEffects.addElement(new SpriteAnimation((short) effectId, 0L, 0, false));
		} else if (effectKind == 2) {
			EffectInstance.spawn((short) effectId, x, y, (byte) 1, (short) -1, caster == null ? 1 : caster.facingDir);
		} else if (effectKind == 3 && caster != null) {
			SyncVector ends = new SyncVector();
			ends.addElement(new PathNode(x, y));
			Stroke.spawn(ends, new PathNode(caster.posX, caster.posY - caster.figureHeight), 0xAAB7FC);
		} else if (effectKind == 4) {
			sparkles.addElement(new Creature(x, y));
		}
		if (missile != 0 && caster != null && m != null) {
			if (caster != Char.getInstance()) {
				caster.focusedMonster = m;
			}
			caster.flyingArrow = new SmoothScroller(caster, arrowSprites);
			caster.flyingArrow.x = caster.posX;
			caster.flyingArrow.y = caster.posY - caster.figureHeight / 2;
			caster.flyingArrow.ticksLeft = 40;
		} else if (missile != 0 && caster != null) {
			HomingMissile.spawn(caster.posX, caster.posY - caster.figureHeight / 2, true, (short) 0, 114, damage, 0, target);
		} else if (target != null) {
			target.showDamage(damage, 0, false, 0);
		}
	}

	// Auto-play (messages 50-55): the mode menu on the left soft key, NPC menus, the arena.
	{
		leftSoftKey = new SpriteItem(Strings.autoTitle, Config.instance, 60, null);
	}

	/** Skill id -> the effect shown over the own character when a mode uses the skill. */
	public static int[] skillAnimations = new int[256];
	/** The experience a level needs, by level. */
	public static long[] levelExperience = new long[256];
	private static final EventInfo event = new EventInfo();

	static {
		for (int i = 0; i < levelExperience.length; i++) {
			levelExperience[i] = 1;
		}
	}

	/** Shows text in the top notice. */
	public static void showMessage(String text) {
		PathMover.show(text);
	}

	/** The NPC of template npc on the map, or null. */
	public static Char findNpc(int npc) {
		for (int i = 0; i < npcs.size(); i++) {
			AnimatedTile t = (AnimatedTile) npcs.elementAt(i);
			if (AnimatedTile.sheets != null && npc >= 0 && npc < AnimatedTile.sheets.length && t.sheet == AnimatedTile.sheets[npc]) {
				return t;
			}
		}
		return null;
	}

	/** Focuses NPC npc and opens its menu: the first line of each of its template's menus. */
	public static void openMenu(int npc) {
		String[][] menus = AnimatedTile.sheets[npc].menus;
		String[] entries = new String[menus.length];
		for (int i = 0; i < menus.length; i++) {
			entries[i] = menus[i].length > 0 ? menus[i][0] : "";
		}
		Char.getInstance().focusedNpc = (AnimatedTile) findNpc(npc);
		Config2.popupMenu.open(AnimatedTile.sheets[npc].name, entries, getInstance(), 56);
		Config2.popupMenu.npc = npc;
	}

	/** Chooses entry (and its sub-entry sub) of NPC npc's menu: the menu closes, the server is told. */
	public static void selectMenuItem(int npc, int entry, int sub) {
		if (Config2.popupMenu.npc == npc) {
			Config2.popupMenu.close();
		}
		Controller2.getInstance().selectMenuItem(npc, entry, sub);
	}

	/** The arena's event: how long it lasts and when it started (s). */
	public static EventInfo getEventInfo() {
		return event;
	}

	/** Any zone of the map will do for a hunt: it is not a safe map. */
	public static boolean isHuntMap(int map) {
		return !isSafeZone(map);
	}

	/** No monster lives on the map (known for the current map; others count as unsafe). */
	public static boolean isSafeZone(int map) {
		return map == TileMap.mapId && monsters.isEmpty();
	}

	// Quests and items (messages 70-77).
	/** Players in each zone of the map (the zone list). */
	public static int[] zonePlayers = new int[0];
	/** The potions the own character carries. */
	public static int potions;
	/**
	 * Upgrades, by an item's upgrade level: crystals (a crystal of level n is worth sizes[n]) and
	 * half the money for the three kinds of item (hidden, primary, ready).
	 */
	public static int[] crystalValues = new int[16];
	public static int[] hiddenMoney = new int[16];
	public static int[] primaryCrystals = new int[16];
	public static int[] primaryMoney = new int[16];
	public static int[] readyCrystals = new int[16];
	public static int[] readyMoney = new int[16];
	/** The item being upgraded and the crystals sent with it (the server's answer clears them). */
	public static Item upgradingItem;
	public static Item[] upgradeCrystals = new Item[18];
	/** The item options' templates by id. */
	public static BookDescriptor[] optionTemplates = new BookDescriptor[256];

	/** The map of the NPC the quest goes to next. */
	public static byte getQuestMapId() {
		return questMapId;
	}

	/** The id of the NPC the quest goes to next. */
	public static byte getQuestNpcId() {
		return questNpcId;
	}

	// Background commands: the bag on the right soft key, its items' text, the Okaza loop.
	{
		rightSoftKey = new SpriteItem(Strings.bagTitle, this, 90, null);
	}
	/** The bag's items as the bag list shows them. */
	private static Item[] listed = new Item[0];

	/** 90 the bag list opens, 91 an item of it is chosen (its text shows), 92 it is used (PollTask). */
	private void bagAction(int action, Object data) {
		if (action == 90) {
			Item[] bag = Char.getInstance().bagItems;
			SyncVector items = new SyncVector();
			for (int i = 0; i < bag.length; i++) {
				if (bag[i] != null && bag[i].itemTemplate != null) {
					items.addElement(bag[i]);
				}
			}
			listed = new Item[items.size()];
			items.copyInto(listed);
			String[] names = new String[listed.length];
			for (int i = 0; i < listed.length; i++) {
				names[i] = listed[i].itemTemplate.title + (listed[i].quantity > 1 ? " x" + listed[i].quantity : "");
			}
			Config2.popupMenu.open(Strings.bagTitle, names, this, 91);
		} else if (action == 91) {
			Item item = listed[((Integer) data).intValue()];
			TaskDescriptor.launch(item.itemTemplate.title + (item.upgradeLevel > 0 ? " +" + item.upgradeLevel : ""), itemText(item),
					new SpriteItem(Strings.useLabel + Math.max(item.quantity, 1), this, 92, item),
					new SpriteItem(Strings.closeLabel, Config2.closeHandler(), 8882, null));
		} else if (action == 92) {
			Config2.endDialog();
			// A copy: the bag's item counts down as it is used, the command keeps the number asked.
			new Thread(new PollTask(((Item) data).copy())).start();
		}
	}

	/** An item's option lines (with their ranges) and its date, a line each. */
	public static String itemText(Item item) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; item.optionLines != null && i < item.optionLines.size(); i++) {
			text.append(i > 0 ? "\n" : "").append(((PageLabel) item.optionLines.elementAt(i)).textWithRange());
		}
		if (item.timestamp > 0) {
			text.append(text.length() > 0 ? "\n" : "").append(item.formatDate());
		}
		return text.toString();
	}

	/** A line in the bottom ticker. */
	public static void print(String text) {
		ScrollingMessage.addMessage(text);
	}

	/** Goes to map and zone and waits for it to come in (npc: the NPC that takes the character, unused). */
	public static void loadMap(int map, int zone, int npc) {
		Controller2.getInstance().travel(map, zone);
		TileMap.refresh();
	}

	/** Lets go of the cached images (made again when asked for). */
	public final void release() {
		imageCache = null;
	}
}
