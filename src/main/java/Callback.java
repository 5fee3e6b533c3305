/**
 * Listener with two events: a finish signal, and a choice that carries a text and a tab string.
 */
public interface Callback
{
    void onFinished();

    void onChoice(final String text, final String tab);
}
