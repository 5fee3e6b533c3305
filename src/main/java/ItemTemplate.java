public final class ItemTemplate {

    public String name;
    public short typeId;
    public short level;
    public boolean locked;

    public ItemTemplate(String name, short typeId, short level){
        this.locked = constants[0] != 0;
        this.typeId = typeId;
        this.level = level;
        this.name = name;
    }

    private static int[] constants;

    private static void initConstants(){

        constants = new int[1];

        constants[0] = 0;

    }

    static {
        initConstants();
    }

}
