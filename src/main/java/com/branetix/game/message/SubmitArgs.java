/*
 * Encodes a score submission. Callers fill in the header, the Vector of board ids, the score and
 * the two coordinate strings, then write emits them through a Thrift protocol as submit_args. Only
 * the header, rIds and coordinates carry presence, which the has methods test as non-null; score
 * is a plain int.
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

/**
 * Arguments of the submit call, written in field-id order 1 to 5: the board ids, the score,
 * the longitude and the latitude.
 */
public class SubmitArgs {
	private ApiHeader header;
	private Vector rIds;
	private int score;
	private String longitude;
	private String latitude;
	private static final TStruct structDesc;
	private static final TField headerField;
	private static final TField rIdsField;
	private static final TField scoreField;
	private static final TField longitudeField;
	private static final TField latitudeField;

	public SubmitArgs() {
	}

	/**
	 * Example: rIds [1, 2], score 4200 and no coordinates give field 2 as an I32 list of size 2
	 * holding 1 and 2, then field 3 as 4200, then the stop marker.
	 */
	public void write(final TProtocol oprot) throws TException {
		this.validate();
		oprot.writeStructBegin(SubmitArgs.structDesc);
		// Null header, rIds, longitude or latitude are left out of the message entirely; score is
		// always written, as 0 if never set.
		if (this.header != null) {
			oprot.writeFieldBegin(SubmitArgs.headerField);
			this.header.write(oprot);
			oprot.writeFieldEnd();
		}
		// An empty Vector still writes the field, as a list of zero elements, unlike null, which
		// omits it.
		if (this.rIds != null) {
			oprot.writeFieldBegin(SubmitArgs.rIdsField);
			// Every element must be an Integer, as in GetRankArgs.
			oprot.writeListBegin(new TList(TType.I32, this.rIds.size()));
			for (final Enumeration elements = this.rIds.elements(); elements
					.hasMoreElements();) {
				// A null element throws NullPointerException when unboxed for writeI32.
				final Integer data = (Integer) elements.nextElement();
				oprot.writeI32(data);
			}
			oprot.writeListEnd();
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(SubmitArgs.scoreField);
		oprot.writeI32(this.score);
		oprot.writeFieldEnd();
		if (this.longitude != null) {
			oprot.writeFieldBegin(SubmitArgs.longitudeField);
			oprot.writeString(this.longitude);
			oprot.writeFieldEnd();
		}
		if (this.latitude != null) {
			oprot.writeFieldBegin(SubmitArgs.latitudeField);
			oprot.writeString(this.latitude);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	public void setHeader(final ApiHeader header) {
		this.header = header;
	}

	public void setRIds(final Vector rIds) {
		this.rIds = rIds;
	}

	public void setScore(final int score) {
		this.score = score;
	}

	public void setLongitude(final String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(final String latitude) {
		this.latitude = latitude;
	}

	public boolean hasHeader() {
		return this.header != null;
	}

	public boolean hasRIds() {
		return this.rIds != null;
	}

	public boolean hasLongitude() {
		return this.longitude != null;
	}

	public boolean hasLatitude() {
		return this.latitude != null;
	}

	public void validate() {
	}

	@Override
	public String toString() {
		final StringBuffer ret = new StringBuffer("submit_args(");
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
			// The Vector prints in its own bracketed form, e.g. [1, 2].
			ret.append(this.rIds);
		}
		ret.append(", ");
		ret.append("score:");
		ret.append(this.score);
		ret.append(", ");
		ret.append("longitude:");
		if (this.longitude == null) {
			ret.append("null");
		} else {
			ret.append(this.longitude);
		}
		ret.append(", ");
		ret.append("latitude:");
		if (this.latitude == null) {
			ret.append("null");
		} else {
			ret.append(this.latitude);
		}
		ret.append(")");
		return ret.toString();
	}

	static {
		// These ids are what the receiver matches on; write emits the fields in this same
		// ascending order.
		structDesc = new TStruct("submit_args");
		headerField = new TField("header", TType.STRUCT, (short) 1);
		rIdsField = new TField("rIds", TType.LIST, (short) 2);
		scoreField = new TField("score", TType.I32, (short) 3);
		longitudeField = new TField("longitude", TType.STRING, (short) 4);
		latitudeField = new TField("latitude", TType.STRING, (short) 5);
	}
}
