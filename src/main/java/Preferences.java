import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

/**
 * The RMS helper. Byte data is kept in one record store a key; the int settings are kept
 * together in the store "settings", read on first use and written by save().
 */
public final class Preferences {
	private static Hashtable ints;

	/** The data saved under key, or null when there is none. */
	public static byte[] read(String key) {
		RecordStore store = null;
		try {
			// false: a key never written throws here, and every failure reads as null. Only record
			// 1 is used.
			store = RecordStore.openRecordStore(key, false);
			return store.getNumRecords() > 0 ? store.getRecord(1) : null;
		} catch (Exception e) {
			return null;
		} finally {
			close(store);
		}
	}

	public static void write(String key, byte[] data) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(key, true);
			// Record 1 holds the data: it is overwritten when present, else the first record is
			// added. Failures are only printed.
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(store);
		}
	}

	/** The int saved under key, or -1 when none was saved. */
	public static int getInt(String key) {
		Integer value = (Integer) settings().get(key);
		// A saved -1 cannot be told from a missing key.
		return value == null ? -1 : value.intValue();
	}

	public static void putInt(String key, int value) {
		// Kept in memory only; save() writes it.
		settings().put(key, new Integer(value));
	}

	/** Writes the int settings to RMS. */
	public static void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			Hashtable table = settings();
			// Format: the count, then each key (UTF) and its int, in the table's order.
			out.writeInt(table.size());
			for (Enumeration keys = table.keys(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				out.writeUTF(key);
				out.writeInt(((Integer) table.get(key)).intValue());
			}
			write("settings", bytes.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static synchronized Hashtable settings() {
		if (ints == null) {
			ints = new Hashtable();
			byte[] data = read("settings");
			if (data != null) {
				try {
					DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
					// After bad data, the keys read before the error are kept.
					for (int n = in.readInt(); n > 0; n--) {
						ints.put(in.readUTF(), new Integer(in.readInt()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return ints;
	}

	private static void close(RecordStore store) {
		if (store != null) {
			try {
				store.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}
}
