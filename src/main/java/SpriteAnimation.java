/*
 * Loads a sprite effect from bytes cached in EffectCache, keyed by the decimal text of imageId,
 * and asks Controller2 for the data the first time the key is missing. It then steps through the
 * effect and draws it. parseData builds the frame rectangles, the frame groups split into primary
 * (backLayer 0) and secondary parts, a script of group numbers, three byte streams, counters and,
 * when queued, tables cut from script sections. update moves a cursor through the script according
 * to mode and sets currentGroup, which paintFront and paintBack then draw from the cached image.
 * paintPlain and paintMirrored draw a group chosen by the caller. No paint call draws anything
 * until a call finds the data already parsed, so output appears only on calls after the data has
 * arrived.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class SpriteAnimation {

    /**
     * Set only after parseData has read the frames, groups, script and streams. While it is false,
     * every paint call tries the load again.
     */
    public boolean loaded;
    /**
     * Set by update when a pass over the script ends in modes 0 and 1, or once expireTime has
     * passed in mode 2. Nothing in this class clears it.
     */
    public boolean looped;
    public boolean enabled;
    /**
     * True only during a mode 3 pause. paintFront and paintBack draw nothing while it is set.
     */
    private boolean paused;

    /**
     * In mode 2 this holds an absolute time in milliseconds, because the first constructor adds
     * the current time to it.
     */
    public long expireTime;
    /**
     * Pause length in milliseconds after each pass in mode 3. Zero or a negative value disables
     * pausing.
     */
    public int duration;
    public byte count;

    /**
     * Source rectangles in the effect image, indexed by each part's frameIndex.
     */
    private Bounds[] frames;
    public short imageId;
    public long timestamp;

    /**
     * One FrameGroup per group record, in the order read. The script entries index into this list.
     */
    public SyncVector frameGroups = new SyncVector();
    /**
     * Scratch lists of decimal strings, filled from script sections 2 to 8 when queued. parseData
     * converts them into the matching tables and then empties them.
     */
    private SyncVector indexList;
    private SyncVector shortList;
    private SyncVector valueList;
    private SyncVector flagList;
    private SyncVector mapList;
    private SyncVector fillList;
    private SyncVector maskList;

    public byte[] script;
    public byte[] indexTable;
    public byte[] shortTable;
    public byte[] valueTable;
    public byte[] flagTable;
    public byte[] mapTable;
    public byte[] fillTable;
    public byte[] maskTable;

    public byte originX;

    /**
     * parseData fills only indices 0, 1 and 3, each from a length-prefixed block. Index 2 stays
     * null.
     */
    private byte[][] stream;

    /**
     * Four bytes read after the streams. The fourth always copies the third.
     */
    private byte[] counters;
    public byte frameSize;

    /**
     * 0 and 1 cycle the script, 2 cycles until expireTime, and 3 cycles with a pause of duration
     * after each pass. The queued and no-arg constructors leave the default 0.
     */
    private byte mode;
    /**
     * update advances this before reading it. After the first update script[1] is shown, and
     * script[0] is reached only after a wrap.
     */
    private int cursor;
    /**
     * Index into frameGroups drawn by paintFront and paintBack. It stays 0 until the first update.
     */
    private byte currentGroup;

    private long pauseEnd;
    /**
     * When true, parseData also builds the section tables and sets count, originX and frameSize.
     * It must be set before loadData runs, as the second constructor does.
     */
    private boolean queued;

    /**
     * Every constructor calls this first, because parseData writes into the stream slots, counters
     * and scratch lists created here.
     */
    private void initAnimationDefaults() {
        this.stream = new byte[4][];
        this.imageId = 0;
        this.mode = 0;
        this.counters = new byte[4];
        this.enabled = false;
        this.indexList = new SyncVector();
        this.shortList = new SyncVector();
        this.valueList = new SyncVector();
        this.flagList = new SyncVector();
        this.mapList = new SyncVector();
        this.fillList = new SyncVector();
        this.maskList = new SyncVector();
    }

    public SpriteAnimation(short imageId, long expireTime, int duration, boolean enabled) {
        initAnimationDefaults();
        this.imageId = imageId;
        this.expireTime = expireTime;
        this.duration = duration;
        this.enabled = enabled;
        // queued is still false here, so this load never builds the section tables.
        loadData(null);
        // Example: -1 gives mode 3 and 0 gives mode 1. 2000 passed at time T stores T+2000 with
        // mode 2. Any other negative value also lands in mode 2 with a time already in the past.
        if (expireTime == -1L) {
            this.mode = 3;
            return;
        }
        if (expireTime == 0L) {
            this.mode = 1;
            return;
        }
        // a positive value is a lifetime relative to now
        this.expireTime += System.currentTimeMillis();
        this.mode = 2;
    }

    public SpriteAnimation(short imageId, boolean queued) {
        initAnimationDefaults();
        this.imageId = imageId;
        this.queued = queued;
        loadData(null);
    }

    public SpriteAnimation() {
        initAnimationDefaults();
    }

    /**
     * Returns false on the call that triggers a load, even if that load succeeds, so drawing
     * starts on the next call.
     */
    private boolean ensureLoaded() {
        if (this.loaded) {
            return true;
        }
        loadData(null);
        return false;
    }

    /**
     * A passed-in array is used only when the cache holds no block with data. Every call in this
     * class passes null, so only cached bytes are ever parsed.
     */
    private void loadData(byte[] data) {
        try {
            DataBlock block;
            // The key for imageId 42 is "42". If a block exists but its data is null, nothing is
            // parsed and no new request is made, so loading keeps failing until that block's data
            // is set.
            if ((block = (DataBlock) EffectCache.dataBlocks.get(new StringBuffer().append(this.imageId).toString())) != null
                    && block.data != null) {
                data = block.data;
            }
            if (block == null) {
                // register an empty block so the data is only requested once
                DataBlock placeholder = new DataBlock();
                EffectCache.dataBlocks.put(new StringBuffer().append(this.imageId).toString(), placeholder);
                Controller2.getInstance().requestEffectData(this.imageId);
            }
            // Any exception from the lookup, the request or the parse is swallowed, which leaves
            // loaded false.
            if (data == null || data.length <= 0) {
                return;
            }
            parseData(data);
        } catch (Exception e) {
        }
    }

    /**
     * Reads big-endian data in this order: a frame count byte and 5-byte frame records; a group
     * count short, then per group a part count byte and 7-byte parts; the script; one skipped
     * byte; three length-prefixed streams; three counter bytes.
     */
    private void parseData(byte[] data) {
        if (data != null) {
            DataInputStream in = null;
            try {
                // Clearing first makes a repeated parse replace the groups rather than append to
                // them.
                this.frameGroups.removeAllElements();
                this.frames = null;

                in = new DataInputStream(new ByteArrayInputStream(data));
                // The count is a signed byte, so at most 127 frames. A negative count throws, and
                // the catch ends the parse.
                byte frameCount = in.readByte();
                this.frames = new Bounds[frameCount];
                int i = 0;
                while (i < frameCount) {
                    // the first byte of each frame record is skipped
                    in.readUnsignedByte();
                    this.frames[i] = new Bounds(in.readUnsignedByte(), in.readUnsignedByte(),
                            in.readUnsignedByte(), in.readUnsignedByte());
                    i++;
                }

                short groupCount = in.readShort();
                int groupIndex = 0;
                while (groupIndex < groupCount) {
                    byte partCount = in.readByte();
                    SyncVector primary = new SyncVector();
                    SyncVector secondary = new SyncVector();
                    int n = 0;
                    while (n < partCount) {
                        // Each part takes 7 bytes: two shorts and a byte go to the Coord3
                        // constructor, then kind and backLayer follow.
                        Coord3 part;
                        (part = new Coord3(in.readShort(), in.readShort(),
                                in.readByte())).kind = in.readByte();
                        part.backLayer = in.readByte();
                        if (part.backLayer == 0) {
                            primary.addElement(part);
                        } else {
                            secondary.addElement(part);
                        }
                        n++;
                    }
                    this.frameGroups.addElement(new FrameGroup(primary, secondary));
                    groupIndex++;
                }

                // The length is an unsigned byte, so 0 to 255 entries. Each entry takes two bytes
                // in the data but keeps only the low byte, so 0xFFFF becomes -1.
                short scriptLength = (short) in.readUnsignedByte();
                this.script = new byte[scriptLength];
                // -1 entries separate the sections of the script; the section number selects the table
                int section = 0;
                int k = 0;
                while (k < scriptLength) {
                    this.script[k] = (byte) in.readShort();
                    // Example: the entries 4, -1, 7, -1, 1, 2, -1, 9 put 4 in section 0 and 7 in
                    // section 1, send 1 and 2 to indexList from section 2, and send 9 to shortList
                    // from section 3. The -1 markers themselves, sections 0 and 1, and anything
                    // past section 8 are never collected.
                    if (this.queued) {
                        if (section == 2 && this.script[k] != -1) {
                            this.indexList.addElement(String.valueOf(this.script[k]));
                        }
                        if (section == 3 && this.script[k] != -1) {
                            this.shortList.addElement(String.valueOf(this.script[k]));
                        }
                        if (section == 4 && this.script[k] != -1) {
                            this.valueList.addElement(String.valueOf(this.script[k]));
                        }
                        if (section == 5 && this.script[k] != -1) {
                            this.flagList.addElement(String.valueOf(this.script[k]));
                        }
                        if (section == 6 && this.script[k] != -1) {
                            this.mapList.addElement(String.valueOf(this.script[k]));
                        }
                        if (section == 7 && this.script[k] != -1) {
                            this.fillList.addElement(String.valueOf(this.script[k]));
                        }
                        if (section == 8 && this.script[k] != -1) {
                            this.maskList.addElement(String.valueOf(this.script[k]));
                        }
                        if (this.script[k] == -1) {
                            section++;
                        }
                    }
                    k++;
                }
                if (this.queued) {
                    // count, originX and frameSize come from fixed script positions 0, 2 and 3. A
                    // queued script with fewer than four entries throws here, and loaded stays
                    // false.
                    this.count = this.script[0];
                    this.originX = this.script[2];
                    this.frameSize = this.script[3];
                    this.indexTable = toByteArray(this.indexList);
                    this.shortTable = toByteArray(this.shortList);
                    this.valueTable = toByteArray(this.valueList);
                    this.flagTable = toByteArray(this.flagList);
                    this.mapTable = toByteArray(this.mapList);
                    this.fillTable = toByteArray(this.fillList);
                    // A missing fill or mask section becomes a zeroed array with count entries.
                    if (this.fillTable == null || this.fillTable.length == 0) {
                        this.fillTable = new byte[this.count];
                    }
                    this.maskTable = toByteArray(this.maskList);
                    if (this.maskTable == null || this.maskTable.length == 0) {
                        this.maskTable = new byte[this.count];
                    }

                    // Emptying the lists lets a later parse start fresh.
                    this.indexList.removeAllElements();
                    this.shortList.removeAllElements();
                    this.valueList.removeAllElements();
                    this.flagList.removeAllElements();
                    this.mapList.removeAllElements();
                    this.fillList.removeAllElements();
                    this.maskList.removeAllElements();
                }

                // One byte before the streams is read and discarded.
                in.readByte();
                byte b1 = in.readByte();
                // Stream lengths are signed bytes. A negative length throws and ends the parse
                // before loaded is set.
                this.stream[0] = new byte[b1];
                int j = 0;
                while (j < b1) {
                    this.stream[0][j] = in.readByte();
                    j++;
                }
                byte b2 = in.readByte();
                this.stream[1] = new byte[b2];
                j = 0;
                while (j < b2) {
                    this.stream[1][j] = in.readByte();
                    j++;
                }
                byte b3 = in.readByte();
                this.stream[3] = new byte[b3];
                j = 0;
                while (j < b3) {
                    this.stream[3][j] = in.readByte();
                    j++;
                }
                // loaded is set before the counters are read, so data that ends right after the
                // streams still counts as loaded.
                this.loaded = true;
                // fallback counters, used if the trailing bytes are missing
                try {
                    // Each fallback is the stream length minus 7; a 10-byte stream gives 3.
                    this.counters[0] = (byte) (this.stream[0].length - 7);
                    this.counters[1] = (byte) (this.stream[1].length - 7);
                    this.counters[2] = (byte) (this.stream[3].length - 7);
                    this.counters[3] = (byte) (this.stream[3].length - 7);
                } catch (Exception e) {
                }
                // If these reads run past the end of the data, the EOFException skips the rest,
                // and any counters not yet overwritten keep their fallbacks.
                this.counters[0] = in.readByte();
                this.counters[1] = in.readByte();
                this.counters[2] = in.readByte();
                this.counters[3] = this.counters[2];
            } catch (Exception e) {
            } finally {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Each element must be the decimal text of a byte value. An empty list gives an empty array.
     */
    private static byte[] toByteArray(SyncVector list) {
        byte[] bytes = new byte[list.size()];
        int i = 0;
        while (i < bytes.length) {
            bytes[i] = Byte.parseByte((String) list.elementAt(i));
            i++;
        }
        return bytes;
    }

    /**
     * A pause needs a positive duration. With zero or less, paused is always left false, so mode 3
     * never stops between passes.
     */
    private void setPaused(boolean paused) {
        if (this.duration > 0) {
            this.paused = paused;
            if (this.paused) {
                this.pauseEnd = System.currentTimeMillis() + this.duration;
            }
        } else {
            this.paused = false;
        }
    }

    /**
     * Draws the primary parts of the given group. Directions 2 and 6 mirror every part about
     * anchorX. A groupNumber at or past the group count draws nothing.
     */
    public final void paintPlain(ScaledGraphics g, int anchorX, int anchorY, int groupNumber, int direction) {
        if (ensureLoaded() && groupNumber < this.frameGroups.size()) {
            FrameGroup group = (FrameGroup) this.frameGroups.elementAt(groupNumber);
            try {
                SyncVector parts = group.primary;
                int i = 0;
                while (i < parts.size()) {
                    Coord3 part = (Coord3) parts.elementAt(i);
                    // frameIndex comes straight from the data. An index outside frames throws into
                    // the catch below and stops the remaining parts.
                    Bounds frame = this.frames[part.frameIndex];
                    CachedImage entry;
                    // The image is looked up once per part, and each part is skipped while the
                    // image is absent.
                    if ((entry = EffectCache.getEffect(this.imageId)) != null && entry.image != null) {
                        int offsetX = part.x;
                        int width = frame.width;
                        int height = frame.height;
                        int srcX = frame.x;
                        int srcY = frame.y;
                        int imageWidth = entry.image.getWidth();
                        int imageHeight = entry.image.getHeight();
                        // Example with an image 100 wide: a frame at x 90 with width 20 is cut to
                        // width 10, and a frame at x 120 restarts at x 0 with its width unchanged.
                        // An x equal to the width is not reset and gives width 0.
                        if (srcX > imageWidth) {
                            srcX = 0;
                        }
                        if (srcY > imageHeight) {
                            srcY = 0;
                        }
                        if (srcX + width > imageWidth) {
                            width = imageWidth - srcX;
                        }
                        if (srcY + height > imageHeight) {
                            height = imageHeight - srcY;
                        }
                        // transform 2 mirrors the region horizontally
                        int transform = part.kind == 1 ? 2 : 0;
                        // directions 2 and 6 flip the whole effect
                        if (direction == 2 || direction == 6) {
                            if (transform == 2) {
                                transform = 0;
                            } else {
                                transform = 2;
                            }
                            // Example: a part at x 5 with width 10 covers 5 to 15 right of the
                            // anchor. Flipped, it starts at -15 and covers -15 to -5, its mirror
                            // image about anchorX.
                            offsetX = -(offsetX + width);
                        }
                        g.drawRegion(entry.image, srcX, srcY, width, height, transform,
                                anchorX + offsetX, anchorY + part.y, 0);
                    }
                    i++;
                }
            } catch (Exception drawError) {
                drawError.printStackTrace();
            }
        }
    }

    /**
     * Same drawing as paintPlain, but for the group's secondary parts (non-zero backLayer). The
     * whole-effect flip still depends only on direction.
     */
    public final void paintMirrored(ScaledGraphics g, int anchorX, int anchorY, int groupNumber, int direction) {
        if (ensureLoaded() && groupNumber < this.frameGroups.size()) {
            FrameGroup group = (FrameGroup) this.frameGroups.elementAt(groupNumber);
            try {
                SyncVector parts = group.secondary;
                int i = 0;
                while (i < parts.size()) {
                    Coord3 part = (Coord3) parts.elementAt(i);
                    Bounds frame = this.frames[part.frameIndex];
                    CachedImage entry;
                    if ((entry = EffectCache.getEffect(this.imageId)) != null && entry.image != null) {
                        int offsetX = part.x;
                        int width = frame.width;
                        int height = frame.height;
                        int srcX = frame.x;
                        int srcY = frame.y;
                        int imageWidth = entry.image.getWidth();
                        int imageHeight = entry.image.getHeight();
                        if (srcX > imageWidth) {
                            srcX = 0;
                        }
                        if (srcY > imageHeight) {
                            srcY = 0;
                        }
                        if (srcX + width > imageWidth) {
                            width = imageWidth - srcX;
                        }
                        if (srcY + height > imageHeight) {
                            height = imageHeight - srcY;
                        }
                        // transform 2 mirrors the region horizontally
                        int transform = part.kind == 1 ? 2 : 0;
                        // directions 2 and 6 flip the whole effect
                        if (direction == 2 || direction == 6) {
                            if (transform == 2) {
                                transform = 0;
                            } else {
                                transform = 2;
                            }
                            offsetX = -(offsetX + width);
                        }
                        g.drawRegion(entry.image, srcX, srcY, width, height, transform,
                                anchorX + offsetX, anchorY + part.y, 0);
                    }
                    i++;
                }
            } catch (Exception drawError) {
                drawError.printStackTrace();
            }
        }
    }

    /**
     * Draws the secondary parts of the group chosen by update, with no direction flip, and draws
     * nothing while paused.
     */
    public final void paintBack(ScaledGraphics g, int anchorX, int anchorY) {
        try {
            if (!ensureLoaded()) {
                return;
            }
            if (this.paused) {
                return;
            }
            if (this.currentGroup >= this.frameGroups.size()) {
                return;
            }
            SyncVector parts = ((FrameGroup) this.frameGroups.elementAt(this.currentGroup)).secondary;
            int i = 0;
            while (i < parts.size()) {
                Coord3 part = (Coord3) parts.elementAt(i);
                Bounds frame = this.frames[part.frameIndex];
                CachedImage entry;
                if ((entry = EffectCache.getEffect(this.imageId)) != null && entry.image != null) {
                    short offsetX = part.x;
                    int width = frame.width;
                    int height = frame.height;
                    int srcX = frame.x;
                    int srcY = frame.y;
                    if (srcX > entry.image.getWidth()) {
                        srcX = 0;
                    }
                    if (srcY > entry.image.getHeight()) {
                        srcY = 0;
                    }
                    if (srcX + width > entry.image.getWidth()) {
                        width = entry.image.getWidth() - srcX;
                    }
                    if (srcY + height > entry.image.getHeight()) {
                        height = entry.image.getHeight() - srcY;
                    }
                    Image image = entry.image;
                    // Only the part's own kind decides mirroring here.
                    int transform = part.kind == 1 ? 2 : 0;
                    g.drawRegion(image, srcX, srcY, width, height, transform,
                            anchorX + offsetX, anchorY + part.y, 0);
                }
                i++;
            }
        } catch (Exception drawError) {
            drawError.printStackTrace();
            System.err.println(new StringBuffer("Err DataSkillEff  paintBottomEff:").append(this.imageId).toString());
        }
    }

    /**
     * Same as paintBack but for the primary parts of currentGroup, so drawing back then front
     * layers the secondary parts under the primary ones.
     */
    public final void paintFront(ScaledGraphics g, int anchorX, int anchorY) {
        try {
            if (!ensureLoaded()) {
                return;
            }
            if (this.paused) {
                return;
            }
            if (this.currentGroup >= this.frameGroups.size()) {
                return;
            }
            SyncVector parts = ((FrameGroup) this.frameGroups.elementAt(this.currentGroup)).primary;
            int i = 0;
            while (i < parts.size()) {
                Coord3 part = (Coord3) parts.elementAt(i);
                Bounds frame = this.frames[part.frameIndex];
                CachedImage entry;
                if ((entry = EffectCache.getEffect(this.imageId)) != null && entry.image != null) {
                    short offsetX = part.x;
                    int width = frame.width;
                    int height = frame.height;
                    int srcX = frame.x;
                    int srcY = frame.y;
                    if (srcX > entry.image.getWidth()) {
                        srcX = 0;
                    }
                    if (srcY > entry.image.getHeight()) {
                        srcY = 0;
                    }
                    if (srcX + width > entry.image.getWidth()) {
                        width = entry.image.getWidth() - srcX;
                    }
                    if (srcY + height > entry.image.getHeight()) {
                        height = entry.image.getHeight() - srcY;
                    }
                    Image image = entry.image;
                    int transform = part.kind == 1 ? 2 : 0;
                    g.drawRegion(image, srcX, srcY, width, height, transform,
                            anchorX + offsetX, anchorY + part.y, 0);
                }
                i++;
            }
        } catch (Exception drawError) {
            drawError.printStackTrace();
            System.err.println(new StringBuffer("Err DataSkillEff  paintBottomEff:").append(this.imageId).toString());
        }
    }

    /**
     * Maps time to a mode as the first constructor does, but leaves expireTime unchanged. Mode 2
     * then compares against whatever absolute time expireTime already holds.
     */
    public final void setTimeMode(long time) {
        if (time == -1L) {
            this.mode = 3;
            return;
        }
        if (time == 0L) {
            this.mode = 1;
            return;
        }
        this.mode = 2;
    }

    /**
     * Advances one script entry per call while not paused. It does nothing until at least one
     * group has been parsed.
     */
    public final void update() {
        if (this.frameGroups.size() > 0) {
            try {
                if (!this.paused) {
                    switch (this.mode) {
                        // Modes 0 and 1 behave the same way: at the end of the script they wrap to
                        // 0 and set looped.
                        case 0:
                            this.cursor++;
                            if (this.cursor >= this.script.length) {
                                this.looped = true;
                                this.cursor = 0;
                            }
                            this.currentGroup = this.script[this.cursor];
                            return;
                        case 1:
                            this.cursor++;
                            if (this.cursor >= this.script.length) {
                                this.cursor = 0;
                                this.looped = true;
                            }
                            this.currentGroup = this.script[this.cursor];
                            return;
                        case 2:
                            // runs until expireTime has passed
                            this.cursor++;
                            // Once the time has passed, every update sets looped again, but
                            // playback keeps cycling.
                            if (this.expireTime - System.currentTimeMillis() < 0L) {
                                this.looped = true;
                            }
                            if (this.cursor >= this.script.length) {
                                this.cursor = 0;
                            }
                            this.currentGroup = this.script[this.cursor];
                            return;
                        case 3:
                            // pauses for the duration after each pass
                            this.cursor++;
                            if (this.cursor >= this.script.length) {
                                this.cursor = 0;
                                // Example: with duration 500 and a wrap at time 1000, updates do
                                // nothing until time 1500 has passed. The first update after that
                                // only unpauses, and the next one advances.
                                setPaused(true);
                            }
                            this.currentGroup = this.script[this.cursor];
                            return;
                        default:
                            return;
                    }
                }
                // Reached only while paused, because every case of the switch returns.
                if (this.pauseEnd - System.currentTimeMillis() < 0L) {
                    setPaused(false);
                }
            } catch (Exception e) {
            }
        }
    }
}
