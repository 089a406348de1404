package com.branetix.transport.thrift;

/**
 * Generic base class for sending and receiving bytes.
 */
public abstract class Transport {

	/**
	 * Opens the transport for reading/writing
	 */
	public void open() throws TransportException {
	};

	/**
	 * Reads up to len bytes into buffer buf, starting at offset off.
	 * 
	 * @param buf
	 *            Array to read into
	 * @param off
	 *            Index to start reading at
	 * @param len
	 *            Maximum number of bytes to read
	 * @return The number of bytes actually read
	 * @throws TransportException
	 *             If there was an error reading data
	 */
	public abstract int read(byte[] buf, int off, int len) throws TransportException;

	/**
	 * Guarantees that all of len bytes are actually read off the transport.
	 * 
	 * Will call read repeatedly until all requested bytes are read or EOF is
	 * hit.
	 * 
	 * @param buf
	 *            Array to read into
	 * @param off
	 *            Index to start reading at
	 * @param len
	 *            Maximum number of bytes to read
	 * @return The number of bytes actually read, which must be equal to len
	 * @throws TransportException
	 *             If there was an error reading data
	 */
	public int readAll(byte[] buf, int off, int len) throws TransportException {
		// got counts bytes already placed in buf; each read asks only for the remainder, len -
		// got, starting at off + got.
		int got = 0;
		int ret = 0;
		while (got < len) {
			ret = read(buf, off + got, len - got);
			// A zero or negative return is treated as end of stream, so the loop cannot spin
			// forever on a closed peer.
			if (ret <= 0) {
				throw new TransportException("Cannot read. Remote side has closed. Tried to read " + len + " bytes, but" + " only got " + got + " bytes.");
			}
			got += ret;
		}
		// Only reached when got equals len exactly, since read never returns more than it was
		// asked for.
		return got;
	}

	/**
	 * Writes up to len bytes from the buffer.
	 * 
	 * @param buf
	 *            The output data buffer
	 * @param off
	 *            The offset to start writing from
	 * @param len
	 *            The number of bytes to write
	 */
	public abstract void write(byte[] buf, int off, int len);
}
