package com.branetix.transport.thrift;

import org.apache.thrift.TException;

/**
 * Transport failures are network exceptions, so callers catching TException also catch
 * these.
 */
public class TransportException extends TException {

	/**
	 * Defaults to zero; none of the constructors here set it.
	 */
	protected int status = 0;

	public TransportException() {
		super();

	}

	public TransportException(String message) {
		super(message);
	}

	public TransportException(Throwable cause) {
		super(cause);
	}

}
