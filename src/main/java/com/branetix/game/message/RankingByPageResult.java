/*
 * Decodes the getRankingByPage reply from a Thrift protocol. read consumes field headers until
 * STOP, reads a RankingPageResponse when id 0 holds a struct and skips any other field whole.
 * hasSuccess then reports whether a page arrived, and toString renders it for logs.
 */
package com.branetix.game.message;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

/**
 * Wrapper for the getRankingByPage reply; field id 0 carries the success value.
 */
public class RankingByPageResult {
	RankingPageResponse success;
	private static final TStruct structDesc;
	private static final TField successField;

	public RankingByPageResult() {
	}

	public void read(final TProtocol iprot) throws TException {
		iprot.readStructBegin();
		// Every iteration reads one field header and closes it with readFieldEnd; skipping unknown
		// ids keeps later fields readable when the sender adds new ones.
		while (true) {
			final TField field = iprot.readFieldBegin();
			if (field.type == TType.STOP) {
				break;
			}
			switch (field.id) {
			// Only a struct (type 12) under id 0 fills success; anything else is skipped and
			// success stays null, which the client reports as an error.
			case 0: {
				if (field.type == TType.STRUCT) {
					(this.success = new RankingPageResponse()).read(iprot);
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

	public void validate() {
	}

	@Override
	public String toString() {
		final StringBuffer ret = new StringBuffer("getRankingByPage_result(");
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
		structDesc = new TStruct("getRankingByPage_result");
		successField = new TField("success", TType.STRUCT, (short) 0);
	}
}
