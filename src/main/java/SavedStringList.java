/*
 * Keeps a persistent list of distinct strings in a shared static vector that is loaded once at
 * class load and rewritten in full after every change. The data sits under one preferences key as
 * an int count followed by that many UTF strings, and save writes the same layout that the loading
 * block reads. The constants block must stay above the loading block, since static blocks run in
 * order and the loading loop reads intConstants.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class SavedStringList {
	
	private static SyncVector entries;
	
	private static int[] intConstants;
	
	static {
		initConstants();
	}
	
	private static boolean isLessThan(int x, int y){
		return x < y;
	}
	
	static{
		entries = new SyncVector();
		entries.removeAllElements(); // make sure instance is blank

		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(Preferences.read("V6PKS"));
			DataInputStream dis = new DataInputStream(bais);
			int s = dis.readInt();
			// An exception while reading is printed and leaves only the entries read so far.
			for (int i = intConstants[ 0 ]; isLessThan(i, s); i++) {
				entries.addElement(dis.readUTF());
			}
			dis.close();
			bais.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void add(String entry){
		boolean contains = entries.contains(entry);
		// Adds only when the string is absent, so each value is kept once and saved.
		if(isZero(contains? 1 : 0)) {
			entries.addElement(entry);
			save();
		}
	}
	
	private static void initConstants() {
		intConstants = new int[1];
		intConstants[ 0 ] = 0;
	}
	
	public static void clear() {
		entries.removeAllElements();
		save();
	}
	
	private static boolean isZero(int x){
		return x == 0;
	}
	
	private static void save(){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		try{
			dos.writeInt(entries.size());
			for(int i = intConstants[ 0 ]; isLessThan(i, entries.size()); i++){
				dos.writeUTF((String)entries.elementAt(i));
			}
			dos.flush();
			baos.flush();
			Preferences.write("V6PKS", baos.toByteArray());
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean contains(String task){
		return entries.contains(task);
	}
	
	private static boolean isNonZero(int x){
		return x != 0;
	}

	public static SyncVector getNumberedEntries(){
		SyncVector result = new SyncVector();
		
		for(int i = intConstants[ 0 ]; isLessThan(i, entries.size()); i++){
			// Numbering starts at zero, so the first entry reads "0. first".
			result.addElement("" + i + ". " + (String)entries.elementAt(i));
		}
	
		return result;
	}

	public static void remove(String savedString) {
		boolean contains = entries.contains(savedString);
		if(isNonZero(contains? 1 : 0)) {
			entries.removeElement(savedString);
			save();
		}
	}
}
