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

	public static void onPacket(byte type, byte[] data) {
		// Counts the answers the modes wait for (53, 70-79 and 93); 72 and 74 are also counted as
		// quests and zones.
		if (type == 53 || type >= 70 && type < 80 || type == 93) {
			Controller.answers++;
		}
		if (type == 72) {
			Controller.quests++;
		}
		if (type == 74) {
			Controller.zones++;
		}
	}

	// Auto-play: the settings, the running mode, the mode menu.
	public static final Config instance = new Config();
	/** The anchor the standing modes keep to (-1 unset: the place they start at). */
	public static int anchorX = -1;
	public static int anchorY = -1;
	/** The PK map (-1 unset: map 70), its PK zone and its zone to wait and rest in. */
	public static short pkMap = -1;
	public static int pkZone;
	public static int restZone;
	/** The arena's map and zone (-1 unset: where the arena mode is started). */
	public static int arenaMap = -1;
	public static int arenaZone = -1;
	/** The arena opponents' names, separated by commas. */
	public static String targetNames = "";
	/** The arena modes start over on map 160 (LoseMode). */
	public static boolean resetEnabled;
	/** A skill's effect is not shown over the own character when a mode uses the skill. */
	public static boolean hideEffects;
	/** How far from the own character AutoMission picks items up (-1: anywhere on the map). */
	public static int pickRange = -1;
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
		// Read when the class loads; saveState writes them back.
		anchorX = Preferences.getInt("auto x");
		anchorY = Preferences.getInt("auto y");
		pkMap = (short) Preferences.getInt("auto map");
	}

	/** Writes the settings that outlive the session. */
	public static void saveState() {
		Preferences.putInt("auto x", anchorX);
		Preferences.putInt("auto y", anchorY);
		Preferences.putInt("auto map", pkMap);
		Preferences.save();
	}

	/** Says text in the zone's chat. */
	public static void showChat(String text) {
		Controller2.getInstance().chat("", text);
	}

	/** Starts a mode: AutoPkTask takes over from the running one and hands back to it when done. */
	public static void start(BaseState task) {
		// Only AutoPkTask keeps the running mode to hand back to; any other start simply replaces
		// it.
		if (task instanceof AutoPkTask && currentTask != null) {
			AutoPkTask.pendingTask = currentTask;
		}
		// Controller is reset and the mode set up before it becomes current and TaskManager
		// starts, so the first tick finds it ready.
		Controller.reset();
		task.reset();
		currentTask = task;
		World.showMessage(task.toString());
		TaskManager.start();
	}

	/** The running mode ends: the character is left to the user. */
	public static void stopMode() {
		if (currentTask != null) {
			World.showMessage(Strings.autoOff + ": " + currentTask);
			RecordSaver.getInstance().addTimestampedRecord(currentTask.toString(), "Lv " + Char.getInstance().charLevel + ", map " + TileMap.mapId);
		}
		currentTask = null;
		// Cleared too, so after a stop AutoPkTask has nothing to hand back to.
		AutoPkTask.pendingTask = null;
		TaskManager.stop();
	}

	/** The modes in the menu's order, new (the menu shows their names). */
	private static BaseState[] newModes() {
		SlaughterAction slaughter = new SlaughterAction();
		// This one only fills the menu entry; the mode actually run is built with the chosen
		// template at action 65.
		slaughter.monsterTemplate = -1;
		return new BaseState[] { new AutoAttackBot(), new AutoWaitBot(), new AutoPkTask(), new AutoQuestTask(), new AutoMission(0),
				new ReturnQuestAction(), new HangTask(), new IdleMode(), new LeadChildBot(), new PigHuntBot(), new LoseMode(), new WinMode(),
				new SelfAttackAction(), slaughter };
	}

	public final void handleAction(int action, Object data) {
		// Menus pass the chosen index as an Integer; anything else gives -1.
		int i = data instanceof Integer ? ((Integer) data).intValue() : -1;
		if (action == 60) {
			// New modes each time the menu opens; the index chosen at 61 refers to this array.
			modes = newModes();
			String[] names = new String[modes.length + Strings.commandNames.length];
			for (int k = 0; k < modes.length; k++) {
				// Matched by class, so the running mode is marked with '* ' even though it is a
				// different object.
				boolean on = currentTask != null && modes[k] != null && currentTask.getClass() == modes[k].getClass();
				names[k] = on ? "* " + currentTask : modes[k].toString();
			}
			// The commands follow the modes, so at 61 an index past the modes picks a command.
			System.arraycopy(Strings.commandNames, 0, names, modes.length, Strings.commandNames.length);
			Config2.popupMenu.open(Strings.autoTitle, names, this, 61);
		} else if (action == 61 && i >= modes.length) {
			command(i - modes.length);
		} else if (action == 61) {
			BaseState chosen = modes[i];
			// Choosing the running mode's class again stops it rather than restarting it.
			if (currentTask != null && currentTask.getClass() == chosen.getClass()) {
				stopMode();
			} else if (chosen instanceof SlaughterAction) {
				SyncVector names = new SyncVector();
				templates = new int[SkillEffect.definitions == null ? 0 : SkillEffect.definitions.length];
				for (int k = 0; k < templates.length; k++) {
					if (SkillEffect.definitions[k] != null) {
						// templates is packed: menu entry k is the k-th definition that is not
						// null, and the tail of the array is left unused.
						templates[names.size()] = k;
						names.addElement(SkillEffect.definitions[k].label);
					}
				}
				String[] labels = new String[names.size()];
				names.copyInto(labels);
				Config2.popupMenu.open(Strings.monsterPrompt, labels, this, 64);
			} else if (chosen instanceof AutoMission) {
				Config2.popupMenu.open(Strings.classPrompt, Strings.classNames, this, 62);
			} else if (chosen instanceof HangTask) {
				Config2.popupMenu.open(Strings.levelPrompt, new String[] { "0", "1", "2", "3", "4" }, this, 63);
			} else if (chosen instanceof WinMode) {
				ask(Strings.namesLabel, Strings.mapLabel, Strings.winPrompt, 66, TextField.ANY);
				// The saved names are offered while none have been typed yet.
				dialog.firstField.setText(targetNames.length() > 0 ? targetNames : savedNames());
				dialog.secondField.setText(String.valueOf(arenaMap < 0 ? TileMap.mapId : arenaMap));
			} else {
				// LoseMode with no arena set takes the current map and zone as its arena.
				if (chosen instanceof LoseMode && arenaMap < 0) {
					arenaMap = TileMap.mapId;
					arenaZone = TileMap.zoneId;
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
			dialog.firstField.setText(String.valueOf(TileMap.mapId));
			dialog.secondField.setText(String.valueOf(TileMap.zoneId));
		} else if (action == 65) {
			Config2.endDialog();
			SlaughterAction task = new SlaughterAction();
			// Empty or non-numeric text gives -1 (see number).
			task.configure(monster, number(dialog.firstField.getText()), number(dialog.secondField.getText()));
			start(task);
		} else if (action == 66) {
			Config2.endDialog();
			targetNames = dialog.firstField.getText();
			arenaMap = number(dialog.secondField.getText());
			// The current zone is kept only when the arena is this map; otherwise zone 0.
			arenaZone = arenaMap == TileMap.mapId ? TileMap.zoneId : 0;
			// The saved list is replaced by the typed names, with blank ones dropped.
			SavedStringList.clear();
			String[] names = TrigMath.splitString(targetNames, ",", 0);
			for (int k = 0; k < names.length; k++) {
				if (names[k].trim().length() > 0) {
					SavedStringList.add(names[k].trim());
				}
			}
			start(new WinMode());
		} else if (action == 67) {
			new Thread(new MoveTask(i)).start();
		} else if (action == 68) {
			// i + 1 because the menu lists counts 1-5 starting at index 0.
			new Thread(new PollingTask(i + 1)).start();
		} else if (action == 69) {
			Config2.endDialog();
			String values = dialog.secondField.getText();
			// '1,0' gives 1 and 0; text without a comma gives its value and 0.
			int comma = values.indexOf(',');
			new Thread(new RepeatingTask(number(dialog.firstField.getText()), number(comma < 0 ? values : values.substring(0, comma)),
					comma < 0 ? 0 : number(values.substring(comma + 1)))).start();
		} else if (action == 70 && i < options().length) {
			boolean[] on = options();
			// options() returns a new array, so a change takes effect only as it is written back
			// below, in the same order as options().
			on[i] = !on[i];
			Char.buffEnabled = on[0];
			Char.supplyEnabled = on[1];
			Char.huntEnabled = on[2];
			Char.huntOptionPrimary = on[3];
			Char.huntOptionSecondary = on[4];
			Char.huntOptionTertiary = on[5];
			Char.reviveParty = on[6];
			Char.buffsWithoutOpponent = on[7];
			Char.useSkill31 = on[8];
			Char.lowHpSkill4 = on[9];
			hideEffects = on[10];
			resetEnabled = on[11];
			lowMemory = on[12];
			// The menu opens again on the same entry so more options can be toggled.
			showOptions(i);
		} else if (action == 70) {
			ask(Strings.settingNames[13], Strings.settingNames[14], Strings.percentPrompt, 71, TextField.NUMERIC);
			dialog.firstField.setText(String.valueOf(Char.thresholdPercent));
			dialog.secondField.setText(String.valueOf(Char.mpPercent));
		} else if (action == 71) {
			Config2.endDialog();
			Char.thresholdPercent = number(dialog.firstField.getText());
			Char.mpPercent = number(dialog.secondField.getText());
		}
	}

	/** The modes' yes/no options, in the order of Strings.settingNames (the HP and MP percents follow them there). */
	private static boolean[] options() {
		return new boolean[] { Char.buffEnabled, Char.supplyEnabled, Char.huntEnabled, Char.huntOptionPrimary, Char.huntOptionSecondary,
				Char.huntOptionTertiary, Char.reviveParty, Char.buffsWithoutOpponent, Char.useSkill31, Char.lowHpSkill4, hideEffects, resetEnabled, lowMemory };
	}

	/** The options entry: each option with its state, the entry at index chosen. */
	private void showOptions(int index) {
		boolean[] on = options();
		String[] names = new String[Strings.settingNames.length];
		for (int k = 0; k < names.length; k++) {
			// Entries past the toggles show the HP percent and then the MP percent.
			String state = k < on.length ? (on[k] ? Strings.onLabel : Strings.offLabel) : String.valueOf(k == on.length ? Char.thresholdPercent : Char.mpPercent);
			names[k] = Strings.settingNames[k] + ": " + state;
		}
		Config2.popupMenu.open(Strings.commandNames[5], names, this, 70);
		// Set after open so the cursor stays on the entry just toggled.
		Config2.popupMenu.index = index;
	}

	// Background commands, after the modes in the mode menu: the zone list, AutoRunner,
	// the Okaza loop, request 33 repeated, the log of the modes ended (RecordSaver).
	/** A setting (off unless set): short of memory, the world's image cache is let go with each map. */
	public static boolean lowMemory;
	/** The zone list is shown when it comes (message 74). */
	private static boolean zonesAsked;

	private void command(int k) {
		if (k == 0) {
			// showZones acts only while this is set, so a zone list the server sends unasked is
			// not shown.
			zonesAsked = true;
			Controller2.getInstance().requestZones();
		} else if (k == 1) {
			new Thread(new AutoRunner()).start();
		} else if (k == 2) {
			Config2.popupMenu.open(Strings.countPrompt, new String[] { "1", "2", "3", "4", "5" }, this, 68);
		} else if (k == 3) {
			ask(Strings.countPrompt, Strings.valuesLabel, Strings.repeatPrompt, 69, TextField.ANY);
			dialog.firstField.setText("3");
			dialog.secondField.setText("1,0");
		} else if (k == 5) {
			showOptions(0);
		} else {
			String[] records = RecordSaver.getInstance().readRecords();
			StringBuffer text = new StringBuffer(records.length == 0 ? Strings.noRecords : "");
			// At most the last eight records.
			for (int r = Math.max(0, records.length - 8); r < records.length; r++) {
				text.append(records[r]).append('\n');
			}
			Config2.showMessage(text.toString().trim());
		}
	}

	/** The zone list came (message 74): shown where the user asked for it; a zone chosen is gone to (MoveTask). */
	public static void showZones() {
		if (zonesAsked) {
			// Cleared so that the next list is shown only if asked for again.
			zonesAsked = false;
			String[] zones = new String[World.zonePlayers.length];
			for (int z = 0; z < zones.length; z++) {
				zones[z] = (z == TileMap.zoneId ? "* " : "") + Strings.zoneLabel + " " + z + " (" + World.zonePlayers[z] + ")";
			}
			Config2.popupMenu.open(Strings.zoneListTitle, zones, instance, 67);
		}
	}

	/** The opponents' names saved (SavedStringList, "0. name" each), separated by commas. */
	private static String savedNames() {
		SyncVector numbered = SavedStringList.getNumberedEntries();
		StringBuffer names = new StringBuffer();
		for (int k = 0; k < numbered.size(); k++) {
			String entry = (String) numbered.elementAt(k);
			// Keeps what follows '. ': '2. name' gives 'name'.
			names.append(k > 0 ? "," : "").append(entry.substring(entry.indexOf(". ") + 2));
		}
		return names.toString();
	}

	private void ask(String first, String second, String prompt, int action, int secondMode) {
		dialog = new DualLabelPanel();
		dialog.setLabels(first, second);
		// The first field always takes free text; secondMode sets the constraints of the second.
		dialog.init(prompt, new SpriteItem(Strings.dialogCloseLabel, Config2.closeHandler(), 8882, null), new SpriteItem(Strings.okLabel, this, action, null),
				TextField.ANY, secondMode);
	}

	private static int number(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			// Text that is not a number gives -1, so a bad entry reads as unset.
			return -1;
		}
	}
}
