import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The Packet class provides handling for reading and writing byte-code packets.
 *
 */
public final class Packet {
	/**
	 * The type of this packet.
	 */
	public byte type;

	/**
	 * The input buffer containing the binary data.
	 */
	private ByteArrayInputStream inputBuffer = null;

	/**
	 * The output buffer containing the binary data.
	 */
	private ByteArrayOutputStream outputBuffer = null;

	/**
	 * The reader used to decompose octets into data types.
	 */
	private DataInputStream input = null;

	/**
	 * The writer used to compose data types into octets.
	 */
	private DataOutputStream output = null;

	/**
	 * Returns the writer for this packet.
	 *
	 * @return the output writer.
	 */
	public final DataOutputStream getOutput() {
		return output;
	}

	/**
	 * Returns the byte array of this output buffer.
	 *
	 * @return an array of bytes of this packet.
	 */
	public final byte[] getOutputBytes() {
		// Only packets built with the type-only constructor have an output buffer; on any other
		// packet this call throws NullPointerException.
		return outputBuffer.toByteArray();
	}

	/**
	 * Constructs a new empty {@code Packet} that can be written.
	 *
	 * @param type the packet type.
	 */
	public Packet(final byte type) {
		this.type = type;
		outputBuffer = new ByteArrayOutputStream();
		output = new DataOutputStream(outputBuffer);
	}

	/**
	 * Leaves every stream null, so getInput and getOutput return null and close does nothing.
	 */
	public Packet() {
	}

	/**
	 * Constructs a new {@code Packet} with data that can be read.
	 *
	 * @param type the packet type.
	 * @param data the byte array.
	 */
	public Packet(final byte type, final byte[] data) {
		this.type = type;
		inputBuffer = new ByteArrayInputStream(data);
		input = new DataInputStream(inputBuffer);

		Config.onPacket(type, data);
	}

	/**
	 * Closes the buffers of this packet.
	 */
	public final void close() {
		// A read packet has no output stream and a write packet has no input stream, so each is
		// checked first; an IOException while closing is dropped, so close never throws it.
		try {
			if (isNotNull(input)) {
				input.close();
			}
			if (isNotNull(output)) {
				output.close();
			}
		} catch (final IOException e) {
		}
	}

	/**
	 * Returns the reader for this packet.
	 *
	 * @return the input reader.
	 */
	public final DataInputStream getInput() {
		// Null unless the packet was built with the type-and-data constructor.
		return input;
	}

	private static boolean isNotNull(final Object val) {
		return val != null;
	}
}
