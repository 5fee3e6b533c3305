/**
 * Groups a named record's kind, layer, priority, id, target, owner, group and size with its
 * creation time. The constructor first sets defaults, then replaces each one with its argument,
 * and stamps createdAt with the current system time in milliseconds.
 */
public final class TimedRecord {

  public String name = "";
  
  public short priority;
  
  public short layer;
  
  public int id;
  
  public OwnerInfo owner;
  
  public String target;
  
  public int groupId;
  
  public int size;
  
  public byte kind;

  public long createdAt;
  
  public TimedRecord(String name, byte kind, short layer, short priority, int id, String target, OwnerInfo owner, int groupId, int size) {
    this.id = -1;
    this.target = "";
    this.owner = new OwnerInfo();
    this.groupId = -1;
    this.size = -1;
    this.name = name;
    this.layer = layer;
    this.priority = priority;
    this.id = id;
    this.target = target;
    this.owner = owner;
    this.groupId = groupId;
    this.size = size;
    this.createdAt = System.currentTimeMillis();
    this.kind = kind;
  }
}
