public final class RecordGroup 
{
	//Yozuvlar guruhini saqlash uchun
	public String name;	//Yozuvlar guruhi nomi
	public Record[] items;//Yozuvlar
	/**
	 * Kept apart from items.length, so the two can differ.
	 */
	public int count;	//Yozuvlar soni	
}
