/*
 * Decodes a Thrift struct holding a status code, an optional message and a list of nearby players
 * from a TProtocol, then offers getters, field-by-field equality and a readable dump. read walks
 * the fields until STOP, fills code, message and data by field id, and calls validate last.
 * isEqualTo and toString then work on whatever read stored. No setter assigns the three values, so
 * read is the only code here that fills them.
 */
package com.branetix.game.message;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import java.util.Vector;

public class NearbyResponse {

	private int code;
	private String message;
	private Vector data;
	/**
	 * One presence flag, for code at index 0, because an int cannot be null; message and data
	 * count as present when they are non-null instead.
	 */
	private boolean[] isSet = new boolean[1];
	/**
	 * These descriptors name the struct and its three fields with their ids and wire types; read
	 * matches the same ids and types through literal constants rather than through these objects.
	 */
	private static final TStruct structDesc = new TStruct("MSR_GetNearby");
	private static final TField codeDesc = new TField("code", TType.I32, (short) 1);
	private static final TField messageDesc = new TField("message", TType.STRING, (short) 2);
	private static final TField dataDesc = new TField("data", TType.LIST, (short) 3);

	public int getCode() {
		return this.code;
	}

	public void read(TProtocol iprot) throws TException {
		iprot.readStructBegin();
		// Fields are handled in arrival order; if an id repeats, the later value replaces the
		// earlier one.
		while (true) {
			TField field = iprot.readFieldBegin();
			if (field.type == TType.STOP) {
				break;
			}
			// A known id with an unexpected wire type is skipped rather than failing, so that
			// field keeps its default of 0 or null.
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
				if (field.type == TType.LIST) {
					TList _list = iprot.readListBegin();
					// The Vector is sized to the announced count; a count of 0 gives an empty
					// Vector, which isDataSet still reports as present.
					this.data = new Vector(_list.size);
					for (int _i = 0; _i < _list.size; _i++) {
						NearbyPlayer _elem = new NearbyPlayer();
						// Each NearbyPlayer consumes its own nested struct from the stream, so the
						// elements must be read strictly in order before readListEnd.
						_elem.read(iprot);
						this.data.addElement(_elem);
					}
					iprot.readListEnd();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			default:
				// Unknown ids are skipped whole, so a sender can add fields without breaking this
				// reader.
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

	public boolean isEqualTo(NearbyResponse that) {
		if (that == null) {
			return false;
		}
		if (this.code != that.code) {
			return false;
		}
		boolean this_present_message = isMessageSet();
		boolean that_present_message = that.isMessageSet();
		// Returns false when exactly one side has a message, or both have one and they differ; for
		// example, null against "ok" fails, while null against null passes.
		if ((this_present_message || that_present_message)
				&& (!this_present_message || !that_present_message || !this.message
						.equals(that.message))) {
			return false;
		}
		boolean this_present_data = isDataSet();
		boolean that_present_data = that.isDataSet();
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

	public Vector getData() {
		return this.data;
	}

	public boolean isDataSet() {
		return this.data != null;
	}

	public boolean equals(Object that) {
		if ((that == null) || (!(that instanceof NearbyResponse))) {
			return false;
		}
		return isEqualTo((NearbyResponse) that);
	}

	public void validate() {
	}

	/**
	 * A constant hash stays consistent with equals whatever the field values are.
	 */
	public int hashCode() {
		return 0;
	}

	public String toString() {
		// Output has the form MSR_GetNearby(code:0, message:null, data:[...]), with the list
		// printed by Vector.toString.
		StringBuffer buffer = new StringBuffer("MSR_GetNearby(");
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
