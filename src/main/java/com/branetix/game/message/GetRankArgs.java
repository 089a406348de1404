/*
 * Holds the arguments of the getRank call, an optional header and a list of ids, and writes them
 * as the struct getRank_args. RankClient.sendGetRank sets both fields and calls write, which omits
 * either field when it is null.
 */
package com.branetix.game.message;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

import java.util.Enumeration;
import java.util.Vector;

public class GetRankArgs {
	private ApiHeader header;
	/**
	 * A raw Vector whose elements must all be Integer, because write casts and unboxes each one; a
	 * null element or any other type fails during write.
	 */
	private Vector rIds;
	private static final TStruct structDesc;
	private static final TField headerField;
	private static final TField rIdsField;

	public GetRankArgs() {
	}

	public void write(final TProtocol oprot) throws TException {
		this.validate();
		oprot.writeStructBegin(GetRankArgs.structDesc);
		if (this.header != null) {
			oprot.writeFieldBegin(GetRankArgs.headerField);
			this.header.write(oprot);
			oprot.writeFieldEnd();
		}
		if (this.rIds != null) {
			oprot.writeFieldBegin(GetRankArgs.rIdsField);
			// The list header carries the element type and count ahead of the values. For rIds [3,
			// 7], this writes an I32 list of size 2 followed by 3 and 7. An empty Vector still
			// writes a header with size 0.
			oprot.writeListBegin(new TList(TType.I32, this.rIds.size()));
			for (final Enumeration elements = this.rIds.elements(); elements
					.hasMoreElements();) {
				final Integer rId = (Integer) elements.nextElement();
				oprot.writeI32(rId);
			}
			oprot.writeListEnd();
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	public void setHeader(final ApiHeader header) {
		this.header = header;
	}

	/**
	 * Stores the caller's Vector itself, so changes the caller makes afterwards show up in the
	 * next write.
	 */
	public void setRIds(final Vector rIds) {
		this.rIds = rIds;
	}

	public boolean hasHeader() {
		return this.header != null;
	}

	/**
	 * Both fields follow the same rule: null on both sides, or present on both and equal. rIds
	 * uses Vector.equals, which compares elements pairwise in order. A null argument yields false.
	 */
	public boolean isEqualTo(final GetRankArgs anotherGetRankArgs) {
		boolean ret = false;
		if (anotherGetRankArgs != null) {
			final boolean thisHasheader = this.hasHeader();
			final boolean anotherHasheader = anotherGetRankArgs.hasHeader();
			ret = ((!thisHasheader && !anotherHasheader) || (thisHasheader
					&& anotherHasheader && this.header
						.deepEquals(anotherGetRankArgs.header)));
			final boolean thisHasrIds = this.hasRIds();
			final boolean anotherHasrIds = anotherGetRankArgs.hasRIds();
			ret = (ret && ((!thisHasrIds && !anotherHasrIds) || (thisHasrIds
					&& anotherHasrIds && this.rIds
						.equals(anotherGetRankArgs.rIds))));
		}
		return ret;
	}

	public boolean hasRIds() {
		return this.rIds != null;
	}

	public void validate() {
	}

	@Override
	public boolean equals(final Object anotherGetRankArgs) {
		return anotherGetRankArgs != null
				&& anotherGetRankArgs instanceof GetRankArgs
				&& this.isEqualTo((GetRankArgs) anotherGetRankArgs);
	}

	@Override
	public int hashCode() {
		// A constant hash stays consistent with equals, since equal instances always share it.
		return 0;
	}

	@Override
	public String toString() {
		final StringBuffer ret = new StringBuffer("getRank_args(");
		ret.append("header:");
		if (this.header == null) {
			ret.append("null");
		} else {
			ret.append(this.header);
		}
		ret.append(", ");
		ret.append("rIds:");
		if (this.rIds == null) {
			ret.append("null");
		} else {
			ret.append(this.rIds);
		}
		ret.append(")");
		return ret.toString();
	}

	static {
		structDesc = new TStruct("getRank_args");
		headerField = new TField("header", TType.STRUCT, (short) 1);
		rIdsField = new TField("rIds", TType.LIST, (short) 2);
	}
}
