/*
 * Vector subclass that overrides add, insert, remove and element-access methods as synchronized,
 * locking on the vector itself, so callers can also lock it around compound steps.
 */
import java.util.Vector;

public final class SyncVector extends Vector {

	public SyncVector() {
		super();
	}
	
 	public final synchronized void addElement(Object o){
		super.addElement(o);
	}

	public final synchronized void insertElementAt(Object o, int index){
		super.insertElementAt(o, index);
	}
	
	public final synchronized boolean removeElement(Object o){
		return super.removeElement(o);
	}
	
	public final synchronized void removeAllElements(){
		super.removeAllElements();	
	}
	 
	public final synchronized void removeElementAt(int i){
		super.removeElementAt(i);
	}
	
	public final synchronized Object elementAt(int i){
		return super.elementAt(i);
	}
}
