/**
 * Receives the action of a SpriteItem command: its action id and its data.
 */
public interface ActionHandler {
	/**
	 * action tells apart the commands that share one handler; data may be null, as clearItem
	 * passes none.
	 */
	void handleAction(int action, Object data);
}
