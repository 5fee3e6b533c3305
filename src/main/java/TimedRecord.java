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
  
  /**
   * The first short goes to layer and the second to priority, the reverse of the field order.
   */
  public TimedRecord(String paramString1, byte paramByte, short paramShort1, short paramShort2, int paramInt1, String paramString2, OwnerInfo paramOwner, int paramInt2, int paramInt3) {
    this.id = -1;
    this.target = "";
    this.owner = new OwnerInfo();
    this.groupId = -1;
    this.size = -1;
    this.name = paramString1;
    this.layer = paramShort1;
    this.priority = paramShort2;
    this.id = paramInt1;
    this.target = paramString2;
    this.owner = paramOwner;
    this.groupId = paramInt2;
    this.size = paramInt3;
    // Wall-clock milliseconds taken when the record is built.
    this.createdAt = System.currentTimeMillis();
    this.kind = paramByte;
  }
}
