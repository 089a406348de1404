/*
 * Encodes the request for one page of a leaderboard. The caller sets the header and the three ints
 * through the setters, then write emits them through a Thrift protocol as a struct named
 * getRankingByPage_args. The static descriptors fix each field's name, type and id, and the
 * receiver matches fields by id.
 */
package com.branetix.game.message;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

/**
 * Arguments of the getRankingByPage call, written in field-id order 1 to 4: the board id, the
 * page index (from 1) and the page size.
 */
public class GetRankingByPageArgs {
	private ApiHeader header;
	private int rId;
	private int pageIndex;
	private int pageSize;
	private static final TStruct structDesc;
	private static final TField headerField;
	private static final TField rIdField;
	private static final TField pageIndexField;
	private static final TField pageSizeField;

	public GetRankingByPageArgs() {
	}

	/**
	 * Example: a header, rId 2, pageIndex 1 and pageSize 20 give field 1 as the header's own
	 * struct, then fields 2, 3 and 4 as I32 values 2, 1 and 20, then the stop marker.
	 */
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
		oprot.writeFieldBegin(GetRankingByPageArgs.pageIndexField);
		oprot.writeI32(this.pageIndex);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(GetRankingByPageArgs.pageSizeField);
		oprot.writeI32(this.pageSize);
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

	public void setPageIndex(final int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(final int pageSize) {
		this.pageSize = pageSize;
	}

	public boolean hasHeader() {
		return this.header != null;
	}

	public void validate() {
	}

	@Override
	public String toString() {
		// Used for logging; prints every field, with null for a missing header.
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
		ret.append("pageIndex:");
		ret.append(this.pageIndex);
		ret.append(", ");
		ret.append("pageSize:");
		ret.append(this.pageSize);
		ret.append(")");
		return ret.toString();
	}

	static {
		// The ids here must match the receiver's definition; a changed id puts the value under
		// another field, or makes it skipped.
		structDesc = new TStruct("getRankingByPage_args");
		headerField = new TField("header", TType.STRUCT, (short) 1);
		rIdField = new TField("rId", TType.I32, (short) 2);
		pageIndexField = new TField("pageIndex", TType.I32, (short) 3);
		pageSizeField = new TField("pageSize", TType.I32, (short) 4);
	}
}
