/**
 * Holds a rectangle's four edge coordinates together with an index.
 */
public final class Rect {

    public int index;
    
    public int left;
    
    public int top;
    
    public int right;
    
    public int bottom;
    
}
