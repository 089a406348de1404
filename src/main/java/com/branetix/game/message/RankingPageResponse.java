/*
 * Decodes a paged ranking reply made of a status code, an optional message and a nested
 * RankingPageRequest struct holding the page's items. read dispatches on field ids until STOP and
 * hands field 3 to RankingPageRequest.read on the same protocol, which in turn reads RankingItem
 * structs. Equality and toString descend through the nested struct: it is compared with isEqualTo
 * and printed with its own toString.
 */
package com.branetix.game.message;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class RankingPageResponse {

	private int code;
	private String message;
	private RankingPageRequest data;
	/**
	 * isSet[0] records whether code arrived, since an int has no null state.
	 */
	private boolean[] isSet = new boolean[1];
	/**
	 * These descriptors give the three ids and wire types that read tests as literals.
	 */
	private static final TStruct structDesc = new TStruct("MSR_GetRankingByPage");
	private static final TField codeDesc = new TField("code", TType.I32, (short) 1);
	private static final TField messageDesc = new TField("message", TType.STRING, (short) 2);
	private static final TField dataDesc = new TField("data", TType.STRUCT, (short) 3);

	public int getCode() {
		return this.code;
	}

	public void read(TProtocol iprot) throws TException {
		iprot.readStructBegin();
		while (true) {
			TField field = iprot.readFieldBegin();
			if (field.type == TType.STOP) {
				break;
			}
			switch (field.id) {
			case (short) 1:
				if (field.type == TType.I32) {
					this.code = iprot.readI32();
					setCodeIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case (short) 2:
				if (field.type == TType.STRING) {
					this.message = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case (short) 3:
				if (field.type == TType.STRUCT) {
					// A new object is made each time field 3 arrives, so a repeated field replaces
					// the earlier data instead of merging with it.
					this.data = new RankingPageRequest();
					// The nested read consumes up to the end of its own struct, so the
					// readFieldEnd below applies to the outer struct.
					this.data.read(iprot);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			default:
				// Unknown ids are skipped so the reader stays aligned with the stream.
				TProtocolUtil.skip(iprot, field.type);
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
		validate();
	}

	public void setCodeIsSet(boolean value) {
		this.isSet[0] = value;
	}

	public boolean isEqualTo(RankingPageResponse that) {
		if (that == null) {
			return false;
		}
		if (this.code != that.code) {
			return false;
		}
		boolean this_present_message = isMessageSet();
		boolean that_present_message = that.isMessageSet();
		if ((this_present_message || that_present_message)
				&& (!this_present_message || !that_present_message || !this.message
						.equals(that.message))) {
			return false;
		}
		boolean this_present_data = isDataSet();
		boolean that_present_data = that.isDataSet();
		if ((this_present_data || that_present_data)
				&& (!this_present_data || !that_present_data || !this.data
						.isEqualTo(that.data))) {
			return false;
		}
		return true;
	}

	public String getMessage() {
		return this.message;
	}

	public boolean isMessageSet() {
		return this.message != null;
	}

	public RankingPageRequest getData() {
		return this.data;
	}

	public boolean isDataSet() {
		return this.data != null;
	}

	public boolean equals(Object that) {
		if ((that == null) || (!(that instanceof RankingPageResponse))) {
			return false;
		}
		return isEqualTo((RankingPageResponse) that);
	}

	public void validate() {
	}

	/**
	 * A constant hash stays consistent with isEqualTo.
	 */
	public int hashCode() {
		return 0;
	}

	public String toString() {
		// A response with an empty page prints as MSR_GetRankingByPage(code:0, message:null,
		// data:MSRE_getRankingByPage(listPage:[])).
		StringBuffer buffer = new StringBuffer("MSR_GetRankingByPage(");
		buffer.append("code:");
		buffer.append(this.code);
		buffer.append(", ");
		buffer.append("message:");
		if (this.message == null) {
			buffer.append("null");
		} else {
			buffer.append(this.message);
		}
		buffer.append(", ");
		buffer.append("data:");
		if (this.data == null) {
			buffer.append("null");
		} else {
			buffer.append(this.data);
		}
		buffer.append(")");
		return buffer.toString();
	}
}
