/**
 * The auto-play driver: runs the current mode (Config.currentTask) on a thread of its own, one
 * tick after another with the delay the tick sets. Before each tick the modes' skill
 * (BaseState.attackSkill) is the own character's chosen one; a first attack skill is chosen where
 * none is. Ticks wait while the game is not on the screen.
 */
public final class TaskManager implements Runnable {
	private static Thread thread;

	/** Runs Config.currentTask, on a new thread unless the driver's is running. */
	public static synchronized void start() {
		if (thread == null || !thread.isAlive()) {
			thread = new Thread(new TaskManager());
			thread.start();
		}
	}

	/** Ends the tick that is running at its next sleep or wait. */
	public static synchronized void stop() {
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
	}

	public final void run() {
		while (Config.currentTask != null && thread == Thread.currentThread()) {
			BaseState task = Config.currentTask;
			BaseState.delay = BaseState.TICK;
			if (Config2.currentScreen == World.getInstance()) {
				chooseSkill();
				try {
					task.onTick();
				} catch (RuntimeException e) {
					if (thread == Thread.currentThread()) {
						e.printStackTrace();
						BaseState.delay = 1000;
					}
				}
			}
			try {
				Thread.sleep(BaseState.delay);
			} catch (InterruptedException e) {
			}
		}
	}

	private static void chooseSkill() {
		Char own = Char.getInstance();
		for (int i = 0; own.currentSkill == null && i < own.skillList.size(); i++) {
			AnimatedUnit skill = (AnimatedUnit) own.skillList.elementAt(i);
			if (skill.definition.type != 2) {
				World.selectSkill(skill);
			}
		}
		BaseState.attackSkill = own.currentSkill;
	}
}
