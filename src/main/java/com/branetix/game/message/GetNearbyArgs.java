/*
 * Holds the arguments of the getNearby call and writes them onto a Thrift protocol as the struct
 * getNearby_args. RankClient fills an instance through the setters and then calls write, which
 * emits header, rId, longitude, latitude and sort under field ids 1 to 5, in that order. The two
 * int fields are written every time. The three object fields are written only when non-null.
 * Equality and toString cover the same five fields.
 */
package com.branetix.game.message;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

public class GetNearbyArgs {
	private ApiHeader header;
	/**
	 * Sent as field 2 on every write, and goes out as 0 when it was never set.
	 */
	private int rId;
	private String longitude;
	private String latitude;
	/**
	 * Like rId, it is written every time as field 5 and defaults to 0.
	 */
	private int sort;
	/**
	 * The descriptors below are built once in the static block and supply the struct name and the
	 * field names, wire types and ids that write emits.
	 */
	private static final TStruct structDesc;
	private static final TField headerField;
	private static final TField rIdField;
	private static final TField longitudeField;
	private static final TField latitudeField;
	private static final TField sortField;
	/**
	 * Index 0 records that rId was set and index 1 that sort was set; write and isEqualTo do not
	 * consult these flags.
	 */
	private boolean[] setFlags;

	public GetNearbyArgs() {
		this.setFlags = new boolean[2];
	}

	/**
	 * Besides storing the value, marks it as set in setFlags[0].
	 */
	public void setRId(final int rId) {
		this.rId = rId;
		this.setRIdIsSet(true);
	}

	public void write(final TProtocol oprot) throws TException {
		// validate has an empty body, so this call never rejects an instance.
		this.validate();
		oprot.writeStructBegin(GetNearbyArgs.structDesc);
		// A null object field is left out of the encoding entirely rather than written as an empty
		// value.
		if (this.header != null) {
			oprot.writeFieldBegin(GetNearbyArgs.headerField);
			this.header.write(oprot);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(GetNearbyArgs.rIdField);
		oprot.writeI32(this.rId);
		oprot.writeFieldEnd();
		if (this.longitude != null) {
			oprot.writeFieldBegin(GetNearbyArgs.longitudeField);
			oprot.writeString(this.longitude);
			oprot.writeFieldEnd();
		}
		if (this.latitude != null) {
			oprot.writeFieldBegin(GetNearbyArgs.latitudeField);
			oprot.writeString(this.latitude);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(GetNearbyArgs.sortField);
		oprot.writeI32(this.sort);
		oprot.writeFieldEnd();
		// The stop marker ends the field list, so a reader knows no more fields follow.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	public void setHeader(final ApiHeader header) {
		this.header = header;
	}

	public void setLongitude(final String longitude) {
		this.longitude = longitude;
	}

	public void setRIdIsSet(final boolean value) {
		this.setFlags[0] = value;
	}

	public boolean hasHeader() {
		return this.header != null;
	}

	/**
	 * Two instances match when header, longitude and latitude are each null on both sides or
	 * present and equal on both, and rId and sort are numerically equal. For example, two
	 * instances with header null, rId 4, latitude null and sort 2 compare equal; changing only
	 * sort to 3 gives false. A null argument yields false.
	 */
	public boolean isEqualTo(final GetNearbyArgs anotherGetNearbyArgs) {
		boolean ret = false;
		if (anotherGetNearbyArgs != null) {
			final boolean thisHasheader = this.hasHeader();
			final boolean anotherHasheader = anotherGetNearbyArgs.hasHeader();
			// Header contents are compared through ApiHeader.deepEquals.
			ret = (((!thisHasheader && !anotherHasheader) || (thisHasheader && anotherHasheader
					&& this.header
							.deepEquals(anotherGetNearbyArgs.header))) && this
					.rId == anotherGetNearbyArgs.rId);
			final boolean thisHaslongitude = this.hasLongitude();
			final boolean anotherHaslongitude = anotherGetNearbyArgs
					.hasLongitude();
			ret = (ret && ((!thisHaslongitude && !anotherHaslongitude) || (thisHaslongitude
					&& anotherHaslongitude && this.longitude
							.equals(anotherGetNearbyArgs.longitude))));
			final boolean thisHaslatitude = this.hasLatitude();
			final boolean anotherHaslatitude = anotherGetNearbyArgs
					.hasLatitude();
			ret = (ret && ((!thisHaslatitude && !anotherHaslatitude) || (thisHaslatitude
					&& anotherHaslatitude && this.latitude
							.equals(anotherGetNearbyArgs.latitude))));
			ret = (ret && this.sort == anotherGetNearbyArgs.sort);
		}
		return ret;
	}

	public void setSort(final int sort) {
		this.sort = sort;
		this.setSortIsSet(true);
	}

	public void setLatitude(final String latitude) {
		this.latitude = latitude;
	}

	public void setSortIsSet(final boolean value) {
		this.setFlags[1] = value;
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
	public boolean equals(final Object anotherGetNearbyArgs) {
		// The instanceof test already rejects null, so the null check adds no separate case.
		return anotherGetNearbyArgs != null
				&& anotherGetNearbyArgs instanceof GetNearbyArgs
				&& this.isEqualTo((GetNearbyArgs) anotherGetNearbyArgs);
	}

	@Override
	public int hashCode() {
		// Every instance gets the same hash, which keeps hashCode consistent with equals.
		return 0;
	}

	@Override
	public String toString() {
		// Null fields print as the word null, and the ints print even when never set, for example
		// "getNearby_args(header:null, rId:0, ...".
		final StringBuffer ret = new StringBuffer("getNearby_args(");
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
		ret.append(", ");
		ret.append("sort:");
		ret.append(this.sort);
		ret.append(")");
		return ret.toString();
	}

	static {
		structDesc = new TStruct("getNearby_args");
		// These ids and wire types are what write puts on the wire, so changing one changes the
		// encoding of every request.
		headerField = new TField("header", TType.STRUCT, (short) 1);
		rIdField = new TField("rId", TType.I32, (short) 2);
		longitudeField = new TField("longitude", TType.STRING, (short) 3);
		latitudeField = new TField("latitude", TType.STRING, (short) 4);
		sortField = new TField("sort", TType.I32, (short) 5);
	}
}
