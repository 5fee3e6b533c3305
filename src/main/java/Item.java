/*
 * Holds one item's state: a shared itemTemplate, a list of option labels (each PageLabel pairs an
 * optionTemplate with an optionValue), and many status fields. The is* checks compare kind or
 * itemTemplate.category against fixed number sets. The option searches walk optionLines looking
 * for a type or option id. formatDate and formatElapsed render timestamp in two different ways.
 * copyAdvanced builds on copy and then shifts the copied labels' values, so the source keeps its
 * own values. Any method that reads itemTemplate needs it to be non-null.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;

public final class Item {
   public int rank;
   public int kind;
   public Animation sender;
   /**
    * formatDate reads this as epoch milliseconds and formatElapsed reads it as a duration. Zero or
    * a negative value means no time for both.
    */
   public long timestamp;
   public int count;
   public int index;
   public long lastSeen = 0L;
   private int mark;
   public boolean locked = false;
   public int width;
   public int position = 0;
   public long startTime = 0L;
   public int quantity;
   public boolean dirty = false;
   public int code;
   public boolean isNew;
   /**
    * Read by the category and itemLevel checks. It is shared between an item and its copies, not
    * duplicated.
    */
   public BookInfo itemTemplate;
   public boolean visible;
   public Image icon;
   public int slot;
   public boolean selected = false;
   public int level;
   /**
    * isLocked compares this with levelFromCode, and copyAdvanced replaces it.
    */
   public int upgradeLevel;
   private int history;
   /**
    * Holds PageLabel elements. It may be null, and every search here then acts as if there were no
    * labels.
    */
   public SyncVector optionLines;
   public long expiry = 0L;
   public int tier;
   public int total;

   /**
    * Counts the labels whose optionTemplate.type equals type, skipping null elements. It gives 0
    * when optionLines is null.
    */
   public final int countOfType(int type) {
      int result = 0;
      if (this.optionLines != null) {
         for (int i = 0; i < this.optionLines.size(); ++i) {
            PageLabel label = (PageLabel)this.optionLines.elementAt(i);
            if (label != null && label.optionTemplate.type == type) {
               ++result;
            }
         }
      }

      return result;
   }

   public final boolean isReady() {
      return this.itemTemplate.category == 1;
   }

   // Returns a copy whose item values are scaled by the upgradeLevel difference.
   public final Item copyAdvanced(int newVersion) {
      // copy gives each label a fresh PageLabel, so the additions below change only the copy.
      Item result = this.copy();
      result.isNew = true;
      // A negative delta moves the item values down. Only items whose optionTemplate is copied into new
      // labels change, so the source message's labels keep their values.
      int delta = newVersion - result.upgradeLevel;
      // On a zero delta the copy is still marked new, but its upgradeLevel and optionLines stay unchanged.
      if (delta == 0) {
         return result;
      } else {
         // This is set only when the level actually changes, before the option values are shifted.
         result.upgradeLevel = newVersion;
         if (result.optionLines != null) {
            for (int i = 0; i < result.optionLines.size(); ++i) {
               PageLabel label = (PageLabel)result.optionLines.elementAt(i);
               int id = label.optionTemplate.optionId;
               // Each listed book id moves by a fixed step per upgradeLevel. For example, going from
               // upgradeLevel 2 to 5 adds 45 to ids 6 and 7 and 450 to ids 21 to 26. Ids not listed are
               // left alone.
               if (id == 6 || id == 7) {
                  label.optionValue += delta * 15;
               } else if (id == 8 || id == 9 || id == 19) {
                  label.optionValue += delta * 10;
               } else if (id == 10 || id == 11 || id == 12 || id == 13 || id == 14 || id == 15
                     || id == 17 || id == 18 || id == 20) {
                  label.optionValue += delta * 5;
               } else if (id == 21 || id == 22 || id == 23 || id == 24 || id == 25 || id == 26) {
                  label.optionValue += delta * 150;
               } else if (id == 16) {
                  label.optionValue += delta * 3;
               }
            }
         }

         return result;
      }
   }

   /**
    * The output has no zero padding, so 9:07 shows as 9h7'. The fields are read in GMT+7, whatever
    * the device's zone.
    */
   public final String formatDate() {
      if (this.timestamp <= 0L) {
         return Texts.noTime;
      } else {
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeZone(TimeZone.getTimeZone("GMT+7"));
         calendar.setTime(new Date(this.timestamp));
         int hour = calendar.get(Calendar.HOUR_OF_DAY);
         int minute = calendar.get(Calendar.MINUTE);
         int day = calendar.get(Calendar.DATE);
         // Calendar.MONTH counts from 0, so 1 is added to show January as 1.
         int month = calendar.get(Calendar.MONTH) + 1;
         int year = calendar.get(Calendar.YEAR);
         return new StringBuffer()
            .append(day)
            .append("/")
            .append(month)
            .append("/")
            .append(year)
            .append(" ")
            .append(hour)
            .append("h")
            .append(minute)
            .append("'")
            .toString();
      }
   }

   /**
    * Stops at the first label with option id 155, and returns false when optionLines is null.
    */
   public final boolean hasTagged() {
      if (this.optionLines != null) {
         for (int i = 0; i < this.optionLines.size(); ++i) {
            if (((PageLabel)this.optionLines.elementAt(i)).optionTemplate.optionId == 155) {
               return true;
            }
         }
      }

      return false;
   }

   public final boolean isLocked() {
      // True when the upgradeLevel has reached the level derived from the itemTemplate format.
      return this.levelFromCode() == this.upgradeLevel;
   }

   /**
    * True for the even categories 0 to 8. Category 1 fits neither this nor isHidden.
    */
   public final boolean isPrimary() {
      int category = this.itemTemplate.category;
      return category == 0 || category == 2 || category == 4 || category == 6 || category == 8;
   }

   /**
    * A stored value of -1 can't be told apart from the not-found result.
    */
   public final int findValue() {
      if (this.optionLines != null) {
         for (int i = 0; i < this.optionLines.size(); ++i) {
            PageLabel label = (PageLabel)this.optionLines.elementAt(i);
            // Returns the page of the first matching label. It also returns -1 when optionLines is null
            // or no label matches.
            if (label != null && label.optionTemplate.optionId == 85) {
               return label.optionValue;
            }
         }
      }

      return -1;
   }

   public final boolean isClosed() {
      return this.kind == 14;
   }

   public final boolean isPending() {
      return this.kind == 15;
   }

   /**
    * True for kinds 2, 6, 8, 16 to 29 and 34.
    */
   public final boolean isFinal() {
      int k = this.kind;
      return k == 20 || k == 21 || k == 22 || k == 23 || k == 24 || k == 25 || k == 26 || k == 27 || k == 28
         || k == 29 || k == 16 || k == 17 || k == 18 || k == 19 || k == 2 || k == 6 || k == 8 || k == 34;
   }

   public final boolean containsId(int id) {
      if (this.optionLines != null) {
         for (int i = 0; i < this.optionLines.size(); ++i) {
            PageLabel label = (PageLabel)this.optionLines.elementAt(i);
            if (label != null && label.optionTemplate.optionId == id) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * True for isFinal kinds and for kinds 14, 15, 32 and 34. Kind 34 is already caught by isFinal
    * first.
    */
   public final boolean isInactive() {
      if (this.isFinal()) {
         return true;
      } else {
         return this.isClosed() || this.isPending() || this.isActive() || this.isOpen();
      }
   }

   /**
    * Maps itemTemplate.itemLevel to a level cap: 1-19 gives 4, 20-39 gives 8, 40-49 gives 12,
    * 50-59 gives 14, and anything else, 0 and negatives included, gives 16. For example, itemLevel
    * 45 gives 12, so isLocked holds once upgradeLevel is 12.
    */
   public final int levelFromCode() {
      int format = this.itemTemplate.itemLevel;
      if (format > 0 && format < 20) {
         return 4;
      } else if (format >= 20 && format < 40) {
         return 8;
      } else if (format >= 40 && format < 50) {
         return 12;
      } else if (format >= 50 && format < 60) {
         return 14;
      } else {
         return 16;
      }
   }

   /**
    * Both ends, 0 and 15, are included.
    */
   public final boolean isInRange() {
      return this.itemTemplate.category >= 0 && this.itemTemplate.category <= 15;
   }

   public final boolean isEnabled() {
      return this.kind == 7 || this.kind == 9;
   }

   public final boolean isActive() {
      return this.kind == 32;
   }

   public final boolean isDone() {
      return this.itemTemplate.category == 34;
   }

   /**
    * Both ends are included. resetTimestamp keeps the timestamp only for these categories.
    */
   public final boolean isBetween() {
      return 29 <= this.itemTemplate.category && this.itemTemplate.category <= 33;
   }

   /**
    * The itemTemplate and each optionTemplate are shared, but the item list and its labels are new. Fields not
    * assigned here, such as lastSeen, locked, dirty, selected, icon, sender, level, expiry and
    * total, start from their defaults in the copy.
    */
   public final Item copy() {
      Item result = new Item();
      result.itemTemplate = this.itemTemplate;
      // When the source has no list, the copy's optionLines stays null instead of becoming empty.
      if (this.optionLines != null) {
         result.optionLines = new SyncVector();

         for (int i = 0; i < this.optionLines.size(); ++i) {
            PageLabel label = new PageLabel();
            // Only the label objects are new. The optionTemplate they point to is shared with the
            // source.
            label.optionTemplate = ((PageLabel)this.optionLines.elementAt(i)).optionTemplate;
            label.optionValue = ((PageLabel)this.optionLines.elementAt(i)).optionValue;
            result.optionLines.addElement(label);
         }
      }

      result.width = this.width;
      result.history = this.history;
      result.slot = this.slot;
      result.quantity = this.quantity;
      result.timestamp = this.timestamp;
      result.isNew = this.isNew;
      result.code = this.code;
      result.upgradeLevel = this.upgradeLevel;
      result.count = this.count;
      result.rank = this.rank;
      result.index = this.index;
      result.mark = this.mark;
      result.tier = this.tier;
      result.kind = this.kind;
      result.visible = this.visible;
      return result;
   }

   /**
    * True for the odd categories 3 to 9.
    */
   public final boolean isHidden() {
      int category = this.itemTemplate.category;
      return category == 3 || category == 5 || category == 7 || category == 9;
   }

   public final boolean isOpen() {
      return this.kind == 34;
   }

   /**
    * Once cleared, both format methods return Texts.noTime.
    */
   public final void resetTimestamp() {
      if (!this.isBetween()) {
         this.timestamp = 0L;
      }
   }

   /**
    * True for kinds 3, 4, 5 and 39.
    */
   public final boolean isReserved() {
      return this.kind == 5 || this.kind == 3 || this.kind == 4 || this.kind == 39;
   }

   // Here the timestamp is read as a duration in milliseconds.
   public final String formatElapsed() {
      // Picks the largest unit that fits, using integer division: a month is taken as 30 days,
      // then weeks, days, hours and minutes. For example, 90,000,000 ms is 90,000 s, which falls
      // below a week but reaches a day, so it shows as 1 day unit. A positive duration under 60
      // seconds returns an empty string, not noTime.
      if (this.timestamp <= 0L) {
         return Texts.noTime;
      } else if (this.timestamp / 1000L >= 2592000L) {
         return new StringBuffer()
            .append(this.timestamp / 1000L / 2592000L)
            .append(" ")
            .append(Texts.monthsUnit)
            .toString();
      } else if (this.timestamp / 1000L >= 604800L) {
         return new StringBuffer()
            .append(this.timestamp / 1000L / 604800L)
            .append(" ")
            .append(Texts.weeksUnit)
            .toString();
      } else if (this.timestamp / 1000L >= 86400L) {
         return new StringBuffer().append(this.timestamp / 1000L / 86400L).append(" ").append(Texts.daysUnit).toString();
      } else if (this.timestamp / 1000L >= 3600L) {
         return new StringBuffer().append(this.timestamp / 1000L / 3600L).append(" ").append(Texts.hoursUnit).toString();
      } else if (this.timestamp / 1000L >= 60L) {
         return new StringBuffer().append(this.timestamp / 1000L / 60L).append(" ").append(Texts.minutesUnit).toString();
      } else {
         return "";
      }
   }
}
