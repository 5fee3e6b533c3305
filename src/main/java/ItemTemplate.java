/**
 * Holds a name, a short x/y position and a hit flag. The constructor always sets hit to false,
 * because constants[0] is 0.
 */
public final class ItemTemplate {

    public String name;
    public short x;
    public short y;
    public boolean hit;

    public ItemTemplate(String name, short x, short y){
        this.hit = constants[0] != 0;
        this.x = x;
        this.y = y;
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
