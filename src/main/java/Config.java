import javax.microedition.lcdui.TextField;

/**
 * The auto-play settings and state. configure() sees every packet the server sends.
 *
 * The mode menu (the in-game left soft key) lists the modes by their names and starts the chosen
 * one, asking first what it needs; choosing the running mode again stops it. The running mode is
 * currentTask; TaskManager runs it.
 */
public final class Config implements ActionHandler {
	/** Monsters stand still while this is set. */
	public static boolean paused;
	/** Skills: sizes that replace a skill's own while set. */
	public static boolean widthOverridden;
	public static boolean heightOverridden;
	public static boolean depthOverridden;
	public static int overrideWidth;
	public static int overrideHeight;
	public static int overrideDepth;

	public static void configure(byte type, byte[] data) {
		if (type == 53 || type >= 70 && type < 80) {
			Controller.answers++;
		}
		if (type == 72) {
			Controller.quests++;
		}
		if (type == 74) {
			Controller.zones++;
		}
	}

	// Auto-play (issue 9): the settings, the running mode, the mode menu.
	public static final Config instance = new Config();
	/** The anchor the standing modes keep to (-1 unset: the place they start at). */
	public static int targetX = -1;
	public static int targetY = -1;
	/** The PK map (-1 unset: map 70), its PK zone and its zone to wait and rest in. */
	public static short savedZone = -1;
	public static int savedType;
	public static int savedStage;
	/** The arena's map and zone (-1 unset: where the arena mode is started). */
	public static int eventMapId = -1;
	public static int eventZoneId = -1;
	/** Where IdleMode runs to (-1 unset: it stays). */
	public static int idleMapId = -1;
	public static int idleZoneId = -1;
	/** The arena opponents' names, separated by commas. */
	public static String targetNames = "";
	/** The arena modes start over on map 160 (LoseMode). */
	public static boolean resetEnabled;
	/** A skill's effect is not shown over the own character when a mode uses the skill. */
	public static boolean hideEffects;
	/** How far from the own character AutoMission picks items up (-1: anywhere on the map). */
	public static int range = -1;
	/** What the standing modes do each tick. */
	public static Combat combat = new Combat();
	/** The running mode, or null. */
	public static BaseState currentTask;
	private static BaseState[] modes;
	private static DualLabelPanel dialog;
	/** The monster templates the slaughter menu lists, and the one chosen. */
	private static int[] templates;
	private static int monster;

	static {
		int[] saved = { Preferences.getInt("auto x"), Preferences.getInt("auto y"), Preferences.getInt("auto map") };
		targetX = saved[0];
		targetY = saved[1];
		savedZone = (short) saved[2];
	}

	/** Writes the settings that outlive the session. */
	public static void saveState() {
		Preferences.putInt("auto x", targetX);
		Preferences.putInt("auto y", targetY);
		Preferences.putInt("auto map", savedZone);
		Preferences.save();
	}

	/** Says text in the zone's chat. */
	public static void showChat(String text) {
		Controller2.getInstance().chat("", text);
	}

	/** Starts a mode: AutoPkTask takes over from the running one and hands back to it when done. */
	public static void start(BaseState task) {
		if (task instanceof AutoPkTask && currentTask != null) {
			AutoPkTask.pendingTask = currentTask;
		}
		Controller.reset();
		task.reset();
		currentTask = task;
		World.showMessage(task.toString());
		TaskManager.start();
	}

	/** The running mode ends: the character is left to the user. */
	public static void resetMode() {
		if (currentTask != null) {
			World.showMessage(Strings.autoOff + ": " + currentTask);
		}
		currentTask = null;
		AutoPkTask.pendingTask = null;
		TaskManager.stop();
	}

	/** The modes in the menu's order, new (the menu shows their names). */
	private static BaseState[] newModes() {
		SlaughterAction slaughter = new SlaughterAction();
		slaughter.index = -1;
		return new BaseState[] { new AutoAttackBot(), new AutoWaitBot(), new AutoPkTask(), new AutoQuestTask(), new AutoMission(0),
				new ReturnQuestAction(), new HangTask(), new IdleMode(), new LeadChildBot(), new PigHuntBot(), new LoseMode(), new WinMode(),
				new SelfAttackAction(), slaughter };
	}

	public final void handleAction(int action, Object data) {
		int i = data instanceof Integer ? ((Integer) data).intValue() : -1;
		if (action == 60) {
			modes = newModes();
			String[] names = new String[modes.length];
			for (int k = 0; k < modes.length; k++) {
				boolean on = currentTask != null && modes[k] != null && currentTask.getClass() == modes[k].getClass();
				names[k] = on ? "* " + currentTask : modes[k].toString();
			}
			Config2.focusItem.open(Strings.autoTitle, names, this, 61);
		} else if (action == 61) {
			BaseState chosen = modes[i];
			if (currentTask != null && currentTask.getClass() == chosen.getClass()) {
				resetMode();
			} else if (chosen instanceof SlaughterAction) {
				SyncVector names = new SyncVector();
				templates = new int[SkillEffect.definitions == null ? 0 : SkillEffect.definitions.length];
				for (int k = 0; k < templates.length; k++) {
					if (SkillEffect.definitions[k] != null) {
						templates[names.size()] = k;
						names.addElement(SkillEffect.definitions[k].label);
					}
				}
				String[] labels = new String[names.size()];
				names.copyInto(labels);
				Config2.focusItem.open(Strings.monsterPrompt, labels, this, 64);
			} else if (chosen instanceof AutoMission) {
				Config2.focusItem.open(Strings.classPrompt, Strings.classNames, this, 62);
			} else if (chosen instanceof HangTask) {
				Config2.focusItem.open(Strings.levelPrompt, new String[] { "0", "1", "2", "3", "4" }, this, 63);
			} else if (chosen instanceof WinMode) {
				ask(Strings.namesLabel, Strings.mapLabel, Strings.winPrompt, 66, TextField.ANY);
				dialog.firstItem.setText(targetNames);
				dialog.secondItem.setText(String.valueOf(eventMapId < 0 ? TileMap.mapId : eventMapId));
			} else {
				if (chosen instanceof LoseMode && eventMapId < 0) {
					eventMapId = TileMap.mapId;
					eventZoneId = TileMap.zoneId;
				}
				start(chosen);
			}
		} else if (action == 62) {
			start(new AutoMission(i));
		} else if (action == 63) {
			start(new HangTask(i));
		} else if (action == 64) {
			monster = templates[i];
			ask(Strings.mapLabel, Strings.zoneLabel, Strings.slaughterPrompt, 65, TextField.NUMERIC);
			dialog.firstItem.setText(String.valueOf(TileMap.mapId));
			dialog.secondItem.setText(String.valueOf(TileMap.zoneId));
		} else if (action == 65) {
			Config2.endDialog();
			SlaughterAction task = new SlaughterAction();
			task.configure(monster, number(dialog.firstItem.getText()), number(dialog.secondItem.getText()));
			start(task);
		} else if (action == 66) {
			Config2.endDialog();
			targetNames = dialog.firstItem.getText();
			eventMapId = number(dialog.secondItem.getText());
			eventZoneId = eventMapId == TileMap.mapId ? TileMap.zoneId : 0;
			start(new WinMode());
		}
	}

	private void ask(String first, String second, String prompt, int action, int secondMode) {
		dialog = new DualLabelPanel();
		dialog.setLabels(first, second);
		dialog.init(prompt, new SpriteItem(Strings.labelText, Config2.nextId(), 8882, null), new SpriteItem(Strings.okLabel, this, action, null),
				TextField.ANY, secondMode);
	}

	private static int number(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
