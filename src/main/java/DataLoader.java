/*
 * Builds the server list in five static arrays from one of three sources. load fetches text over
 * HTTP with fetchUrl, cuts it into entries and fields with split, fills the arrays and then calls
 * saveCache to store them through Preferences. loadFromCache reads that stored record back. If the
 * record is empty or unreadable, it parses serverAddress the same way and saves the result. Each
 * loader replaces all five arrays together and fills order with 0..n-1. Keys, URL, delimiters and
 * charset are built at run time from the constants table, which the static block fills when the
 * class loads.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Loads a server list into the parallel arrays names, hosts, ports, flags and order, which
 * always share one length. Sources are the server, then the record store, then the built-in
 * serverAddress.
 */
public final class DataLoader {

    /**
     * Record layout is the entry count, then per entry a UTF name, a UTF host, an int port and
     * one flag byte. loadFromCache reads the same fields in the same order, so both must change
     * together.
     */
    private static void saveCache() {
        // The record is built fully in memory and handed to Preferences only after every entry is
        // written, so a failure part-way stores nothing. The count comes from hosts.length, so
        // names, ports and flags must be at least that long. A null array, name or host throws,
        // and the catch below handles it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        try {
            int len = hosts.length;
            data.writeInt(len);
            for (int i = 0; isLess(i, len); ++i) {
                data.writeUTF(names[i]);
                data.writeUTF(hosts[i]);
                data.writeInt(ports[i]);
                data.writeByte(flags[i]);
            }
            data.flush();
            out.flush();
            // Builds the storage key from the table; loadFromCache builds the same key with
            // identical steps, so both must change together.
            char[] chars = new char[constants[20]];
            chars[constants[2]] = (char)constants[27];
            chars[constants[4]] = (char)constants[57];
            chars[constants[6]] = (char)constants[43];
            chars[constants[8]] = (char)constants[58];
            chars[constants[10]] = (char)constants[29];
            chars[constants[1]] = (char)constants[17];
            Preferences.write(new String(chars), out.toByteArray());

        } catch (Exception ex) {
            // Errors are only printed; callers get no signal, and load still returns true.
            ex.printStackTrace();
        }
    }

    static {
        // Fills the table when the class loads, before any method can build a string from it.
        initConstants();
    }

    /**
     * Fallback list for loadFromCache, parsed with the same entry and field delimiters as fetched
     * text.
     */
    static private String serverAddress = "HoaiNiem:localhost:14444:0:0";
    static public byte[] flags;
    static public String[] names;
    static public String[] hosts;
    static public int[] ports;
    /**
     * Every loader sets each entry's order to its own index; nothing in this class reorders it.
     */
    static public int[] order;



    // lookup table for the indices and character codes of the encoded strings
    static private int[] constants;

    static private void initConstants() {
        // Each entry is a constant expression; it matters only as an index or character value for
        // the string builders below.
        constants = new int[59];
        constants[ 0] = (0x19 ^ 0x55) + (0 + 92 - 17 + 82) - (67 + 46 - 47 + 64) + (0xdb ^ 0xba);
        constants[ 1] = 0xbd ^ 0xa7 ^ (0xbf ^ 0xa0);
        constants[ 2] = (0x7a ^ 0x44) & ~(0x94 ^ 0xaa);
        constants[ 3] = 0xe ^ 0x27 ^ (0x49 ^ 0x35);
        constants[ 4] = " ".length();
        constants[ 5] = 0xb4 ^ 0xc2 ^ (0x65 ^ 0x47);
        constants[ 6] = "  ".length();
        constants[ 7] = 0xc4 ^ 0xc3 ^ (0x7e ^ 0x3f);
        constants[ 8] = "   ".length();
        constants[ 9] = 0xbf ^ 0x8a ^ (0x19 ^ 1);
        constants[ 10] = 0x58 ^ 0x5c;
        constants[ 11] = 0xfe ^ 0xc6;
        constants[ 12] = -(~0x2106 & 0x6ddf) & (~0x2001 & 0x6dd9);
        constants[ 13] = -" ".length();
        constants[ 14] = 8 ^ 0x28;
        constants[ 15] = 0x6f ^ 7;
        constants[ 16] = 0x91 ^ 0x88 ^ (0x17 ^ 0x7a);
        constants[ 17] = 0x1f ^ 0x6f;
        constants[ 18] = 134 + 110 - 56 + 6 ^ 96 + 18 - -40 + 23;
        constants[ 19] = 0x77 ^ 0x4d;
        constants[ 20] = 0x91 ^ 0x97;
        constants[ 21] = 0x74 ^ 0x5b;
        constants[ 22] = 0x2d ^ 0x2a;
        constants[ 23] = 0x29 ^ 0x21;
        constants[ 24] = 66 + 6 - -4 + 65 ^ 55 + 28 - 44 + 93;
        constants[ 25] = 0xc9 ^ 0xb1 ^ (0x8c ^ 0x9b);
        constants[ 26] = 105 + 73 - 124 + 137 ^ 92 + 36 - 89 + 142;
        constants[ 27] = 0xfc ^ 0x9d;
        constants[ 28] = 0x9c ^ 0x97;
        constants[ 29] = 0xd9 ^ 0xb0;
        constants[ 30] = 137 + 10 - 85 + 121 ^ 43 + 3 - 10 + 151;
        constants[ 31] = 178 + 96 - 97 + 72 ^ 27 + 49 - -10 + 65;
        constants[ 32] = 0xb1 ^ 0xbc;
        constants[ 33] = 0xab ^ 0x8c ^ (0x1c ^ 0x35);
        constants[ 34] = 84 + 76 - 96 + 159 ^ 140 + 147 - 237 + 136;
        constants[ 35] = 39 + 30 - -50 + 25 ^ 67 + 90 - 130 + 132;
        constants[ 36] = 0x24 ^ 0x49;
        constants[ 37] = 0xd6 ^ 0x93 ^ (0x50 ^ 5);
        constants[ 38] = 0xcc ^ 0xbb ^ (0 ^ 0x66);
        constants[ 39] = 90 + 166 - 98 + 18 ^ 144 + 16 - 48 + 50;
        constants[ 40] = 0x88 ^ 0xbd ^ (0x40 ^ 0x66);
        constants[ 41] = 0x49 ^ 5 ^ (0x4b ^ 0x29);
        constants[ 42] = 0xb3 ^ 0xa7;
        constants[ 43] = 0xa ^ 0x6e ^ (0x6d ^ 0x6a);
        constants[ 44] = 0x68 ^ 0x31 ^ (0xc6 ^ 0x8a);
        constants[ 45] = 0x6f ^ 0x44 ^ (0x76 ^ 0x4b);
        constants[ 46] = 0xab ^ 0x9f ^ (0x54 ^ 0x77);
        constants[ 47] = 9 ^ 0x11;
        constants[ 48] = 0x45 ^ 0x28 ^ (0x14 ^ 0x60);
        constants[ 49] = 0x4b ^ 0x51;
        constants[ 50] = 0x22 ^ 0x39;
        constants[ 51] = 0x9e ^ 0x82;
        constants[ 52] = 0x2e ^ 0x59 ^ (0xc9 ^ 0xa3);
        constants[ 53] = 0x38 ^ 0x14 ^ (0x82 ^ 0xb0);
        constants[ 54] = 0x85 ^ 0xac ^ (0x6d ^ 0x5b);
        constants[ 55] = 8 ^ 0x7e;
        constants[ 56] = 0x4d ^ 0xe ^ (0x2d ^ 0x42);
        constants[ 57] = 100 + 13 - 92 + 227 ^ 143 + 77 - 154 + 88;
        constants[ 58] = 0xc5 ^ 0xa1;
    }

    /**
     * Small predicates used by the loops and checks in place of plain comparisons.
     */
    static private boolean isLess(int a, int b) { return a < b; }

    static private boolean isPositive(int a) { return a > 0; }

    static private boolean isNonNegative(int a) { return a >= 0; }

    static private boolean isNonZero(int a) { return a != 0; }

    static private boolean isNotEqual(int a, int b) { return a != b; }

    static private boolean isNotNull(Object o) { return o != null; }

    /**
     * Splits fullString on every occurrence of delim by recursion: each call cuts off the text
     * before the first delim and recurses on the rest with depth one higher. Example with delim
     * "," on "a,,b": depth 0 finds index 1 and recurses on ",b"; depth 1 finds index 0 and
     * recurses on "b"; depth 2 finds none and allocates three slots. On the way back, the slots
     * get "b", "" and "a", so empty pieces are kept. Recursion depth equals the delimiter count.
     */
    static private String[] split(String fullString, String delim, int depth) {
        String[] allparts;
        int idx = fullString.indexOf(delim);
        if (isNonNegative(idx)) {
            allparts = split(fullString.substring(idx + delim.length()), delim, depth + 1);
        } else {
            // Only the deepest call allocates the result, sized to the number of pieces; each
            // level then fills its own slot while returning.
            allparts = new String[depth + 1];
            idx = fullString.length();
        }

        allparts[depth] = fullString.substring(0, idx);
        return allparts;
    }

    /**
     * Returns false and leaves the arrays as they were when the fetch is rejected. Otherwise the
     * arrays are replaced before the entries are parsed. A malformed entry then throws, with the
     * arrays partly filled and saveCache not run.
     */
    static public boolean load() {
        // get config from server
        char[] chars = new char[constants[14]];
        // Assembles the default list URL character by character from the table; it is used only
        // when GameMIDlet.serverListUrl is null.
        chars[constants[2]] = (char)constants[15];
        chars[constants[4]] = (char)constants[16];
        chars[constants[6]] = (char)constants[16];
        chars[constants[8]] = (char)constants[17];
        chars[constants[10]] = (char)constants[18];
        chars[constants[1]] = (char)constants[19];
        chars[constants[20]] = (char)constants[21];
        chars[constants[22]] = (char)constants[21];
        chars[constants[23]] = (char)constants[15];
        chars[constants[24]] = (char)constants[25];
        chars[constants[26]] = (char)constants[27];
        chars[constants[28]] = (char)constants[29];
        chars[constants[30]] = (char)constants[31];
        chars[constants[32]] = (char)constants[29];
        chars[constants[33]] = (char)constants[34];
        chars[constants[35]] = (char)constants[36];
        chars[constants[37]] = (char)constants[31];
        chars[constants[38]] = (char)constants[18];
        chars[constants[39]] = (char)constants[25];
        chars[constants[40]] = (char)constants[41];
        chars[constants[42]] = (char)constants[43];
        chars[constants[44]] = (char)constants[25];
        chars[constants[45]] = (char)constants[36];
        chars[constants[46]] = (char)constants[21];
        chars[constants[47]] = (char)constants[31];
        chars[constants[48]] = (char)constants[18];
        chars[constants[49]] = (char)constants[25];
        chars[constants[50]] = (char)constants[21];
        chars[constants[51]] = (char)constants[29];
        chars[constants[52]] = (char)constants[17];
        chars[constants[53]] = (char)constants[18];
        chars[constants[54]] = (char)constants[55];
        // The JAD setting, where given, names the list to fetch in place of the built-in URL.
        String content = fetchUrl(GameMIDlet.serverListUrl != null ? GameMIDlet.serverListUrl : new String(chars));

        // Null means the fetch failed. Content equal to the string built from the table is also
        // rejected before any array is touched.
        if (content == null || isNonZero(content.equals(new String(new char[constants[2]])) ? 1 : 0)) {
            return false;
        }

        // parse server config
        content = content.trim();

        // Entries are separated by a one-character delimiter from the table. The text is trimmed
        // first so leading or trailing whitespace is not kept in the first or last entry.
        chars = new char[constants[4]];
        chars[constants[2]] = (char)constants[56];
        String[] services = split(content, new String(chars), 0);

        // All five arrays are sized from the same entry count, so they stay the same length.
        names = new String[services.length];
        hosts = new String[services.length];
        ports = new int[services.length];
        flags = new byte[services.length];
        order = new int[services.length];

        for (int loop = 0; isLess(loop, services.length); ++loop) {
            // Each entry is trimmed, then split on a second one-character delimiter; fields after
            // the fourth are ignored.
            String service = services[loop].trim();

            chars = new char[constants[4]];
            chars[constants[2]] = (char)constants[19];
            // Each entry needs at least four parts. With fewer, this throws
            // ArrayIndexOutOfBoundsException. A non-numeric port or a flag outside -128..127
            // throws NumberFormatException, and load does not catch either.
            String[] entryFields = split(service, new String(chars), 0);

            names[loop] = entryFields[0];
            hosts[loop] = entryFields[1];
            // Both parsers accept a leading minus sign, and the port is not range-checked.
            ports[loop] = Integer.parseInt(entryFields[2]);
            flags[loop] = Byte.parseByte(entryFields[3]);
            order[loop] = loop;
        }

        // save server cached config
        saveCache();

        // Returns true even when saveCache failed, because saveCache only prints its errors.
        return true;
    }

    /**
     * Restores the list written by saveCache, falling back to serverAddress when the record is
     * empty or unreadable.
     */
    static public void loadFromCache() {
        try {

            char[] chars = new char[constants[20]];
            chars[constants[2]] = (char)constants[27];
            chars[constants[4]] = (char)constants[57];
            chars[constants[6]] = (char)constants[43];
            chars[constants[8]] = (char)constants[58];
            chars[constants[10]] = (char)constants[29];
            chars[constants[1]] = (char)constants[17];
            ByteArrayInputStream in = new ByteArrayInputStream(Preferences.read(new String(chars)));
            DataInputStream data = new DataInputStream(in);

            // An empty record goes to the fallback. The count is not checked, so a negative value
            // throws NegativeArraySizeException, which the catch turns into the fallback.
            if (isPositive(in.available())) {
                int len = data.readInt();
                names = new String[len];
                hosts = new String[len];
                ports = new int[len];
                flags = new byte[len];
                order = new int[len];
                // A record that ends early throws EOFException mid-loop; the fallback below then
                // replaces the half-filled arrays.
                for (int i = 0; isLess(i, len); ++i) {
                    names[i] = data.readUTF();
                    hosts[i] = data.readUTF();
                    ports[i] = data.readInt();
                    flags[i] = data.readByte();
                    order[i] = i;
                }
                in.close();
                data.close();
                return;
            }
        } catch (Exception ex) {
            // fall back to the built-in server list
        }
        // if load config from cache failed
        String content = serverAddress.trim();

        // Same parsing as in load, applied to serverAddress. It is outside the try, so a parse
        // error here reaches the caller, and the result is then written back through saveCache.
        char[] chars = new char[constants[4]];
        chars[constants[2]] = (char)constants[56];
        String[] services = split(content, new String(chars), 0);

        names = new String[services.length];
        hosts = new String[services.length];
        ports = new int[services.length];
        flags = new byte[services.length];
        order = new int[services.length];

        for (int loop = 0; isLess(loop, services.length); ++loop) {
            String service = services[loop].trim();

            chars = new char[constants[4]];
            chars[constants[2]] = (char)constants[19];
            String[] entryFields = split(service, new String(chars), 0);

            names[loop] = entryFields[0];
            hosts[loop] = entryFields[1];
            ports[loop] = Integer.parseInt(entryFields[2]);
            flags[loop] = Byte.parseByte(entryFields[3]);
            order[loop] = loop;
        }

        // save server cached config
        saveCache();
    }

    /**
     * Returns the whole response body as one String, or null when opening, the status check, the
     * charset or reading fails. An empty body gives an empty string, not null.
     */
    static private String fetchUrl(String url) {
        StringBuffer sb = new StringBuffer();
        HttpConnection conn = null;
        InputStream in = null;
        InputStreamReader reader = null;
        try {
            conn = (HttpConnection)Connector.open(url);
            int responseCode = conn.getResponseCode();

            // Any status other than 200, redirects included, becomes an IOException, so the catch
            // returns null.
            if (isNotEqual(responseCode, 200)) {
                throw new IOException(conn.getResponseMessage());
            }

            in = conn.openInputStream();

            // The charset name is built from the table. If the platform does not support it,
            // InputStreamReader throws and the method returns null.
            char[] charsetChars = new char[constants[1]];
            charsetChars[constants[2]] = (char)constants[3];
            charsetChars[constants[4]] = (char)constants[5];
            charsetChars[constants[6]] = (char)constants[7];
            charsetChars[constants[8]] = (char)constants[9];
            charsetChars[constants[10]] = (char)constants[11];
            reader = new InputStreamReader(in, new String(charsetChars));

            // Reads in chunks of up to 256 characters; only the count read is appended, so a short
            // last chunk adds no stale characters.
            char[] chars = new char[256];

            // Read into the buffer. read may not fill the buffer,
            // but returns how many characters were read.
            int howManyChars;
            while (isNotEqual(howManyChars = reader.read(chars), -1)) {
                // Request the string to be created with only
                // the content, not the empty part.
                sb.append(chars, 0, howManyChars);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            // Closes reader, stream and connection in reverse order of opening; close errors are
            // printed and do not change the returned value.
            try {
                if (isNotNull(reader)) {
                    reader.close();
                }
                if (isNotNull(in)) {
                    in.close();
                }
                if (isNotNull(conn)) {
                    conn.close();
                }
            } catch (IOException io) {
                io.printStackTrace();
            }
        }
        // Reached only when no exception was thrown, since the catch returns null from inside the
        // try.
        return sb.toString();

    }
}
