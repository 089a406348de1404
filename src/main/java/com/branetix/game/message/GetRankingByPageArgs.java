package com.branetix.game.message;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;

/**
 * Arguments of the getRankingByPage call, written in field-id order 1 to 4: the board id, the
 * page index (from 1) and the page size.
 */
public class GetRankingByPageArgs {
	private ApiHeader header;
	private int rId;
	private int type;
	private int page;
	private static final TStruct structDesc;
	private static final TField headerField;
	private static final TField rIdField;
	private static final TField typeField;
	private static final TField pageField;

	public GetRankingByPageArgs() {
	}

	public void write(final TProtocol oprot) throws TException {
		this.validate();
		oprot.writeStructBegin(GetRankingByPageArgs.structDesc);
		// A null header is left out; the three ints are always written, as 0 if never set.
		if (this.header != null) {
			oprot.writeFieldBegin(GetRankingByPageArgs.headerField);
			this.header.write(oprot);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(GetRankingByPageArgs.rIdField);
		oprot.writeI32(this.rId);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(GetRankingByPageArgs.typeField);
		oprot.writeI32(this.type);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(GetRankingByPageArgs.pageField);
		oprot.writeI32(this.page);
		oprot.writeFieldEnd();
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	public void setHeader(final ApiHeader header) {
		this.header = header;
	}

	public void setRId(final int rId) {
		this.rId = rId;
	}

	public void setType(final int type) {
		this.type = type;
	}

	public void setPage(final int page) {
		this.page = page;
	}

	public boolean hasHeader() {
		return this.header != null;
	}

	public void validate() {
	}

	@Override
	public String toString() {
		final StringBuffer ret = new StringBuffer("getRankingByPage_args(");
		ret.append("header:");
		if (this.header == null) {
			ret.append("null");
		} else {
			ret.append(this.header);
		}
		ret.append(", ");
		ret.append("rId:");
		ret.append(this.rId);
		ret.append(", ");
		ret.append("type:");
		ret.append(this.type);
		ret.append(", ");
		ret.append("page:");
		ret.append(this.page);
		ret.append(")");
		return ret.toString();
	}

	static {
		structDesc = new TStruct("getRankingByPage_args");
		headerField = new TField("header", (byte) 12, (short) 1);
		rIdField = new TField("rId", (byte) 8, (short) 2);
		typeField = new TField("type", (byte) 8, (short) 3);
		pageField = new TField("page", (byte) 8, (short) 4);
	}
}
