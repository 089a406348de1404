/*
 * Decodes a Thrift struct with a status code, an optional message and a map from integer keys to
 * ranking items, then exposes them through getters, equality and toString. read dispatches on
 * field ids until STOP and hands each map value to RankingItem.read on the same protocol. It
 * finishes by calling validate, whose body is empty. equals narrows the type and passes to
 * isEqualTo, which compares code directly and compares message and data by presence and content.
 */
package com.branetix.game.message;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import java.util.Hashtable;

public class RankResponse {
	private int code;
	private String message;
	private Hashtable data;
	/**
	 * Records whether code arrived, since an int can't be null; presence of message and data is
	 * judged by their being non-null.
	 */
	private boolean[] isSet = new boolean[1];
	/**
	 * These descriptors give ids 1 to 3 with their wire types; read tests the same ids as
	 * literals.
	 */
	private static final TStruct structDesc = new TStruct("MSR_GetRank");
	private static final TField codeDesc = new TField("code", TType.I32, (short) 1);
	private static final TField messageDesc = new TField("message", TType.STRING, (short) 2);
	private static final TField dataDesc = new TField("data", TType.MAP, (short) 3);

	public int getCode() {
		return this.code;
	}

	public void read(TProtocol iprot) throws TException {
		iprot.readStructBegin();
		// The loop runs until the STOP marker; a repeated id overwrites the value stored earlier.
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
				// A field 3 with any other wire type is skipped, leaving data null.
				if (field.type == TType.MAP) {
					TMap _map = iprot.readMapBegin();
					// Capacity is twice the entry count, so under the default 0.75 load factor
					// every entry fits without rehashing; for example, 6 entries get capacity 12,
					// a fill of 0.5.
					this.data = new Hashtable(_map.size * 2);
					for (int _i = 0; _i < _map.size; _i++) {
						// Each map entry arrives as a key followed by a value, so the key must be
						// consumed before the RankingItem reads its nested struct.
						int _key0 = iprot.readI32();
						RankingItem _val1 = new RankingItem();
						_val1.read(iprot);
						// A repeated key overwrites the earlier item, so the table can end up
						// smaller than the announced size.
						this.data.put(new Integer(_key0), _val1);
					}
					iprot.readMapEnd();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			default:
				// Ids other than 1 to 3 are skipped, whatever their type.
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

	public boolean isEqualTo(RankResponse that) {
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
		// Hashtable.equals matches the keys and compares the values with RankingItem.equals, which
		// defers to RankingItem.isEqualTo.
		if ((this_present_data || that_present_data)
				&& (!this_present_data || !that_present_data || !this.data
						.equals(that.data))) {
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

	public Hashtable getData() {
		return this.data;
	}

	public boolean isDataSet() {
		return this.data != null;
	}

	public boolean equals(Object that) {
		if ((that == null) || (!(that instanceof RankResponse))) {
			return false;
		}
		return isEqualTo((RankResponse) that);
	}

	public void validate() {
	}

	/**
	 * A constant hash keeps equal objects hashing alike whatever they contain.
	 */
	public int hashCode() {
		return 0;
	}

	public String toString() {
		// data is printed by Hashtable.toString in the form {key=MSRE_RankingItem(...), ...}, in
		// the table's iteration order rather than key order.
		StringBuffer buffer = new StringBuffer("MSR_GetRank(");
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
