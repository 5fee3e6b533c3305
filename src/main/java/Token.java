/**
 * Records a token whose constructor uses a switch to turn type 0 through 6 into one fixed style
 * number; any other type matches no case, so style keeps its default of 0. Offset, size, label,
 * count and visible are stored exactly as passed, the type itself is not kept, and weight is never
 * assigned here, so it stays 0.
 */
public final class Token {
    public int weight;
    public int offset;
    public int count;
    public int size;
    public int style;
    public String label;
    public boolean visible;

    public Token(final int type, final int offset, final int size, final String label, final int count, final boolean visible) {
        switch (type) {
            case 0: {
                this.style = 647;
                break;
            }
            case 1: {
                this.style = 1182;
                break;
            }
            case 2: {
                this.style = 1181;
                break;
            }
            case 3: {
                this.style = 643;
                break;
            }
            case 4: {
                this.style = 645;
                break;
            }
            case 5: {
                this.style = 676;
                break;
            }
            case 6: {
                this.style = 1119;
                break;
            }
        }
        this.offset = offset;
        this.size = size;
        this.label = label;
        this.count = count;
        this.visible = visible;
    }
}
