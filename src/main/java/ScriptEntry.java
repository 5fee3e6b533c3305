/** An entry of ScriptParser's table, which nothing fills. */
public final class ScriptEntry {
}
