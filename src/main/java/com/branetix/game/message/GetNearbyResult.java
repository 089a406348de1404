/*
 * Decodes the reply struct getNearby_result from a Thrift protocol and keeps only field 0, as a
 * NearbyResponse. RankClient.receiveNearby creates an instance, calls read, and then takes success
 * directly through the package-visible field when hasSuccess is true.
 */
package com.branetix.game.message;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

public class GetNearbyResult {
	/**
	 * Package-private so RankClient can return it without a getter; it stays null when the reply
	 * carries no field 0.
	 */
	NearbyResponse success;
	private static final TStruct structDesc;
	private static final TField successField;

	public GetNearbyResult() {
	}

	public void read(final TProtocol iprot) throws TException {
		iprot.readStructBegin();
		while (true) {
			final TField field = iprot.readFieldBegin();
			// A STOP field marks the end of the struct and ends the loop.
			if (field.type == TType.STOP) {
				break;
			}
			switch (field.id) {
			case 0: {
				// Field 0 is decoded only when it arrives as a struct. Any other type, and any
				// unknown id, is skipped so that the stream stays aligned on the next field.
				if (field.type == TType.STRUCT) {
					(this.success = new NearbyResponse()).read(iprot);
					break;
				}
				TProtocolUtil.skip(iprot, field.type);
				break;
			}
			default: {
				TProtocolUtil.skip(iprot, field.type);
				break;
			}
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
		this.validate();
	}

	public boolean hasSuccess() {
		return this.success != null;
	}

	public boolean isEqualTo(final GetNearbyResult anotherGetNearbyResult) {
		boolean ret = false;
		if (anotherGetNearbyResult != null) {
			final boolean thisHassuccess = this.hasSuccess();
			final boolean anotherHassuccess = anotherGetNearbyResult
					.hasSuccess();
			// Two instances with no success value are equal; otherwise the comparison is delegated
			// to NearbyResponse.isEqualTo.
			ret = ((!thisHassuccess && !anotherHassuccess) || (thisHassuccess
					&& anotherHassuccess && this.success
						.isEqualTo(anotherGetNearbyResult.success)));
		}
		return ret;
	}

	public void validate() {
	}

	@Override
	public boolean equals(final Object anotherGetNearbyResult) {
		return anotherGetNearbyResult != null
				&& anotherGetNearbyResult instanceof GetNearbyResult
				&& this.isEqualTo((GetNearbyResult) anotherGetNearbyResult);
	}

	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public String toString() {
		final StringBuffer ret = new StringBuffer("getNearby_result(");
		ret.append("success:");
		if (this.success == null) {
			ret.append("null");
		} else {
			ret.append(this.success);
		}
		ret.append(")");
		return ret.toString();
	}

	static {
		structDesc = new TStruct("getNearby_result");
		successField = new TField("success", TType.STRUCT, (short) 0);
	}
}
