/*
 * Runs the receive loop for one connection. While client.running holds, it reads a type byte and a
 * length header, fills a buffer with the payload, decodes the buffer when serverEncryption is set,
 * and wraps it in a Packet. The key packet (type constants[10]) is handled here by readKey, which
 * stores client.key and turns on serverEncryption, so from then on every header and payload byte
 * passes through AppConfig.decode. Other packets go to client.handler.handlePacket. A read error
 * or a bad length ends the loop, after which an open session is reported to the handler and its
 * connection is closed.
 */
import java.io.EOFException;
import java.io.IOException;

/**
 *
 * The PacketReader class reads incoming packets from the client's input stream.
 *
 */
final class PacketReader implements Runnable {
    /**
     * The application.
     */
    private AppConfig client;
    private static int[] constants;

    static {
        initConstants();
    }

    @Override
    public final void run() {
        while (client.running) {
            try {
                // Once serverEncryption is set, each header byte goes through AppConfig.decode in
                // the order it is read, like the payload bytes.
                byte packetType = client.inputStream.readByte();
                if (client.serverEncryption) {
                    packetType = AppConfig.decode(client, packetType);
                }
                int length;
                // A first byte equal to constants[0] marks the extended header. Any other value is
                // the type itself, followed by a two-byte length.
                if (isEqual(packetType, constants[0])) {
                    // Extended header: the real type follows, then a 4-byte length.
                    packetType = client.inputStream.readByte();
                    if (client.serverEncryption) {
                        packetType = AppConfig.decode(client, packetType);
                    }

                    if (client.serverEncryption) {
                        // Each of the four decoded bytes is masked with constants[1], shifted by
                        // constants[2], constants[3], constants[4] or not at all, and OR-ed into
                        // one int.
                        length = (AppConfig.decode(client, client.inputStream.readByte()) & constants[1]) << constants[2] | (AppConfig.decode(client, client.inputStream.readByte()) & constants[1]) << constants[3] | (AppConfig.decode(client, client.inputStream.readByte()) & constants[1]) << constants[4] | (AppConfig.decode(client, client.inputStream.readByte()) & constants[1]);
                    } else {
                        // Before the key there is nothing to decode: readInt reads the same four
                        // bytes, high byte first.
                        length = client.inputStream.readInt();
                    }

                } else if (client.serverEncryption) {
                    final int h = client.inputStream.readByte();
                    final int l = client.inputStream.readByte();
                    // Gives the same two-byte length as readUnsignedShort below, except that each
                    // byte is decoded first: h is shifted by constants[4] and OR-ed with l.
                    length = (AppConfig.decode(client, (byte) h) & constants[1]) << constants[4] | (AppConfig.decode(client, (byte) l) & constants[1]);

                } else {
                    length = client.inputStream.readUnsignedShort();
                }
                // The header counts toward bytesRead as constants[7] bytes, whichever header form
                // was read. Payload bytes are added as they arrive.
                client.bytesRead += constants[7];
                // A length below constants[5] ends the loop through the outer catch, just like a
                // read error.
                if (length < constants[5]) {
                    throw new IOException("Invalid packet length: " + length);
                }
                // The buffer grows with the bytes actually received, up to the announced length.
                byte data[] = new byte[Math.min(length, 0x2000)];

                int read  = constants[5];
                int total = constants[5];
                // constants[6] is -1, which InputStream.read returns at end of stream. A stream
                // that ends early leaves total below length and is turned into EOFException just
                // below.
                while (isNotEqual(read, constants[6]) && total < length) {
                    if (total == data.length) {
                        // Capacity doubles but is capped at length. For example, length 20000
                        // grows 8192, 16384, 20000, so a read never writes past length bytes.
                        data = growBuffer(data, total, length);
                    }
                    read = client.inputStream.read(data, total, data.length - total);
                    if (read > constants[5]) {
                        total += read;

                        client.bytesRead += read;

                        final int traffic = AppConfig.getInstance().bytesRead + AppConfig.getInstance().bytesSent;

                        // The figure uses the combined traffic of AppConfig.getInstance(), not of
                        // client alone: traffic / constants[8], a dot, then (traffic %
                        // constants[8]) / constants[9].
                        client.progressText = traffic / constants[8] + "." + (traffic % constants[8]) / constants[9] + "Kb";
                    }
                }
                if (total < length) {
                    throw new EOFException();
                }
                // data.length equals length here. The buffer never exceeds length, and total,
                // which reached length, never exceeds data.length.
                if (client.serverEncryption) {
                    for (int i = constants[5]; i < data.length; i++) {
                        data[i] = AppConfig.decode(client, data[i]);
                    }
                }
                // Building the Packet also passes type and data to Config.onPacket before the
                // dispatch below.
                final Packet pkt = new Packet(packetType, data);

                // This inner catch keeps a failing handler or key packet from ending the loop;
                // only framing and read errors reach the outer catch.
                try {
                    if (pkt.type == constants[10]) { // Encryption key.
                        readKey(pkt);
                    } else {
                        client.handler.handlePacket(pkt);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }

            } catch (final Exception e) {
                // Any exception, including EOFException and a bad length, ends the loop without
                // being rethrown.
                break;
            }
        }
        // Runs once after the loop: more than 500 ms after connectTime the handler hears the
        // connection was lost, otherwise that it dropped at once.
        if (client.sessionOpen) {
            if (isNotNull(client.handler)) {
                if (compareLong(System.currentTimeMillis() - client.connectTime, 500L) > constants[5]) {
                    client.handler.onConnectionLost();

                } else {
                    client.handler.onConnectionDroppedEarly();
                }
            }
            if (isNotNull(client.connection)) {
                client.closeConnection();
            }
        }
    }

    private static byte[] growBuffer(final byte[] data, final int used, final int length) {
        // The long arithmetic keeps data.length << 1 from overflowing int before the cap at length
        // applies.
        final byte[] grown = new byte[(int) Math.min((long) length, (long) data.length << 1)];
        System.arraycopy(data, 0, grown, 0, used);
        return grown;
    }

    private static int compareLong(final long value1, final long value2) {
        return value1 < value2 ? -1 : value1 == value2 ? 0 : 1;
    }

    private void readKey(final Packet pkt) {
        try {
            // The key packet is one signed length byte followed by that many key bytes.
            final int length = pkt.getInput().readByte();
            client.key = new byte[length];
            int i;
            for (i = constants[5]; i < length; i++) {
                client.key[i] = (pkt.getInput().readByte());
            }
            // Each byte from index constants[11] on is XOR-ed with the already updated byte before
            // it, so it becomes the XOR of all original bytes up to it: 3, 5, 6 becomes 3, 6, 0.
            for (i = constants[5]; i < client.key.length - constants[11]; i++) {
                client.key[i + constants[11]] ^= client.key[i];
            }

            // constants[11] is 1, so this always turns decoding on. It runs after the key is
            // stored, so the next header byte in run is the first one decoded.
            client.serverEncryption = constants[11] != 0;

        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private static boolean isNotNull(final Object val) {
        return val != null;
    }

    private static boolean isNotEqual(final int val, final int ref) {
        return val != ref;
    }

    private static boolean isEqual(final int val, final int ref) {
        return val == ref;
    }

    PacketReader(final AppConfig inst) {
        client = inst;
    }

    /**
     * Runs from the static initializer, before any PacketReader exists, so run and readKey see a
     * filled table.
     */
    private static void initConstants() {
        constants = new int[12];
        constants[0] = -(0x55 ^ 0x75);
        constants[1] = (5 ^ 0x5e) + (0x50 ^ 0) - -(0xc6 ^ 0x80) + (0x47 ^ 0x49);
        constants[2] = 0x81 ^ 0x99;
        constants[3] = 0x88 ^ 0x98;
        constants[4] = 10 + 116 - 50 + 70 ^ 69 + 70 - 11 + 26;
        constants[5] = (0x13 ^ 0x26 ^ (0x59 ^ 0x35)) & (52 + 28 - 52 + 182 ^ 14 + 20 - -18 + 87 ^ -" ".length());
        constants[6] = -" ".length();
        constants[7] = 0x82 ^ 0x87;
        constants[8] = ~0x3249 & 0x3649;
        constants[9] = 0x15 ^ 0x7f ^ (0x27 ^ 0x2b);
        constants[10] = -(0xbe ^ 0xa5);
        constants[11] = " ".length();
    }
}
