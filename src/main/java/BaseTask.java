/**
 * The base of the quest modes: gameWorld is the game world, which tells where the quest's NPC
 * is (getQuestMapId, getQuestNpcId: its map and its id), shows notices and chooses NPC menu entries.
 */
public abstract class BaseTask extends BaseState {
	/**
	 * Set once when the task is built, from what World.getInstance() returns at that moment.
	 */
	public World gameWorld = World.getInstance();
	/** The step the task last acted on (-1: a menu was just confirmed). */
	public int step;
	/** The zone the task looks in next (AutoMission's zone rounds). */
	public int searchZone;
}
