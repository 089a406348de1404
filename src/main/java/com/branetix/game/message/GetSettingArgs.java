/*
 * Encodes the getSetting request, whose only field is the ApiHeader under id 1. Set it with
 * setHeader before write, which emits the struct through the given Thrift protocol and ends it
 * with a stop marker.
 */
package com.branetix.game.message;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

/**
 * Arguments of the getSetting call: only the optional header.
 */
public class GetSettingArgs {
	private ApiHeader header;
	private static final TStruct structDesc;
	private static final TField headerField;

	public GetSettingArgs() {
	}

	public void write(final TProtocol oprot) throws TException {
		this.validate();
		oprot.writeStructBegin(GetSettingArgs.structDesc);
		// A null header leaves the struct empty.
		if (this.header != null) {
			oprot.writeFieldBegin(GetSettingArgs.headerField);
			this.header.write(oprot);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	public void setHeader(final ApiHeader header) {
		this.header = header;
	}

	public boolean hasHeader() {
		return this.header != null;
	}

	public void validate() {
	}

	@Override
	public String toString() {
		final StringBuffer ret = new StringBuffer("getSetting_args(");
		// Prints null when no header is set, matching what write leaves out.
		ret.append("header:");
		if (this.header == null) {
			ret.append("null");
		} else {
			ret.append(this.header);
		}
		ret.append(")");
		return ret.toString();
	}

	static {
		structDesc = new TStruct("getSetting_args");
		headerField = new TField("header", TType.STRUCT, (short) 1);
	}
}
