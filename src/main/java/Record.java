/**
 * Mutable holder for an id, a name and a description; both strings stay null until assigned.
 */
public final class Record {
    public int id;
    public String name;
    public String description;
}
