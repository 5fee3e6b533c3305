/*
 * Appends date-stamped text records to a device record store and reads them back as strings.
 * addTimestampedRecord builds a "dd-MM-yyyy_id:value" line from the current calendar and stores
 * its bytes, and readRecords opens the same store by name and decodes the records in id order. The
 * shared instance is created on the first getInstance call, and the static initializer fills the
 * constant table before either method can run.
 */
import java.util.Calendar;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordSaver {
	private static RecordSaver instance;
	
	private static int[] intConstants;
	
	static {
		initConstants();
	}
	
	public static RecordSaver getInstance() {
		if(isNull(instance)) {
			instance = new RecordSaver();
		}
		
		return instance;
	}
	
	// Calendar fields (day of month, month, year), padding limit and record offset
	private static void initConstants() {
		intConstants = new int[5];
		intConstants[ 0 ] = 5;
		intConstants[ 1 ] = 2;
		intConstants[ 2 ] = 1;
		intConstants[ 3 ] = 10;
		intConstants[ 4 ] = 0;
	}
	
	private static boolean isNull(Object object){
		return object == null;
	}
	
	private static boolean isLessThan(int x, int y){
		return x < y;
	}

	public final void addTimestampedRecord(String id, String value) {
		Calendar calendar = Calendar.getInstance();

		// Calendar months count from zero, so 1 is added; the year lookup reuses that same entry
		// because the year field number is also 1.
		int day = calendar.get(intConstants[ 0 ]), month = calendar.get(intConstants[ 1 ]) + intConstants[ 2 ], year = calendar.get(intConstants[ 2 ]);

		StringBuffer stringBuffer = new StringBuffer();
		
		// Values below 10 get a leading zero, so day 7 becomes "07" while day 12 stays "12"; the
		// month is padded the same way.
		String dayString = (isLessThan(day, intConstants[ 3 ]))? "0" + day : String.valueOf(day);

		stringBuffer.append(dayString).append("-");
		String monthString = (isLessThan(month, intConstants[ 3 ]))? "0" + month : String.valueOf(month);

		stringBuffer.append(monthString).append("-").append(year);
		String date = stringBuffer.toString();

		id = date + "_" + id;

		try {
			// Passing true creates the store if it does not exist yet.
			RecordStore recordStore = RecordStore.openRecordStore("SaveFileNTGT", true);
			try {
				value = id + ":" + value;

				byte[] aRecord;

				aRecord = value.getBytes();
				recordStore.addRecord(aRecord, intConstants[ 4 ], aRecord.length);
			} finally {
				// Closed also when the record cannot be added (a full store).
				recordStore.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/** The records kept, oldest first. */
	public final String[] readRecords() {
		try {
			RecordStore recordStore = RecordStore.openRecordStore("SaveFileNTGT", true);
			String[] records = new String[recordStore.getNumRecords()];
			for (int i = 0; i < records.length; i++) {
				// Record ids are read from 1 up to the record count, matching the ids addRecord
				// hands out in order.
				records[i] = new String(recordStore.getRecord(i + 1));
			}
			recordStore.closeRecordStore();
			return records;
		} catch (RecordStoreException e) {
			e.printStackTrace();
			return new String[0];
		}
	}
}
