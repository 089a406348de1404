/*
 * Holds one nearby player's data as read from a Thrift struct: five strings and an int score under
 * field ids 1 to 6. read is the only way to fill an instance, since the class has getters but no
 * setters or constructor arguments, and it has no write method. Because score is a primitive, a
 * boolean flag records whether read actually received it. Equality and the string form use the
 * score value itself.
 */
package com.branetix.game.message;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 查找附近的Player.
 * 
 */
public class NearbyPlayer {

	private static final TStruct STRUCT_DESC = new TStruct("MSRE_GetNearby");
	private static final TField UID_DESC = new TField("uId",
			TType.STRING, (short) 1);
	private static final TField USER_NAME_DESC = new TField(
			"userName", TType.STRING, (short) 2);
	private static final TField SCORE_DESC = new TField("score",
			TType.I32, (short) 3);
	private static final TField TIMESTAMP_DESC = new TField(
			"timestamp", TType.STRING, (short) 4);

	private static final TField DIS_DESC = new TField("dis",
			TType.STRING, (short) 5);

	private static final TField AREA_DESC = new TField("area",
			TType.STRING, (short) 6);

	private String uId;
	private String userName;
	private int score;
	private String timestamp;
	private String dis;
	private String area;

	/**
	 * Has one slot, for score. A primitive int cannot be null, so this flag is the only record
	 * that field 3 arrived; setScoreIsSet writes it.
	 */
	private boolean[] __isset_bit_vector = new boolean[1];

	public NearbyPlayer() {
	}

	public String getUId() {
		return this.uId;
	}

	/**
	 * Reads fields until the STOP marker, matching each by id and by expected type. A known id
	 * with the wrong type, or an unknown id, is skipped with TProtocolUtil.skip so the rest of the
	 * struct still parses. Fields absent from the input keep their previous values, so reading
	 * into a reused instance can mix old and new data.
	 */
	public void read(TProtocol iprot) throws TException {
		iprot.readStructBegin();
		while (true) {
			TField field = iprot.readFieldBegin();
			// STOP ends the field list. Checking for it before the switch keeps the stop marker
			// from being handled as a field.
			if (field.type == TType.STOP)
				break;
			switch (field.id) {
			case 1:
				if (field.type == TType.STRING) {
					this.uId = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 2:
				if (field.type == TType.STRING) {
					this.userName = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 3:
				if (field.type == TType.I32) {
					this.score = iprot.readI32();
					// Marks score as received, because a value of 0 alone cannot tell a sent zero
					// from a missing field.
					setScoreIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 4:
				if (field.type == TType.STRING) {
					this.timestamp = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 5:
				if (field.type == TType.STRING) {
					this.dis = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 6:
				if (field.type == TType.STRING) {
					this.area = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			default:
				TProtocolUtil.skip(iprot, field.type);
			}
			// readFieldEnd must follow every field, skipped ones included, so the protocol stays
			// positioned at the next field header.
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
		validate();
	}

	public void setScoreIsSet(boolean value) {
		this.__isset_bit_vector[0] = value;
	}

	/**
	 * Strings match only when both are null or both are equal. Score is compared by value alone,
	 * without its set flag. For example, two players with the same strings, where one never read
	 * field 3 and the other read 0, compare equal.
	 */
	public boolean deepEquals(NearbyPlayer that) {
		if (that == null)
			return false;

		boolean this_present_uId = isSetUId();
		boolean that_present_uId = that.isSetUId();

		if (this_present_uId || that_present_uId) {
			if (!this_present_uId || !that_present_uId)
				return false;
			if (!this.uId.equals(that.uId))
				return false;
		}

		boolean this_present_userName = isSetUserName();
		boolean that_present_userName = that.isSetUserName();

		if (this_present_userName || that_present_userName) {
			if (!this_present_userName || !that_present_userName)
				return false;
			if (!this.userName.equals(that.userName))
				return false;
		}

		if (this.score != that.score)
			return false;

		boolean this_present_timestamp = isSetTimestamp();
		boolean that_present_timestamp = that.isSetTimestamp();

		if (this_present_timestamp || that_present_timestamp) {
			if (!this_present_timestamp || !that_present_timestamp)
				return false;
			if (!this.timestamp.equals(that.timestamp))
				return false;
		}

		boolean isSetDis = isSetDis();
		boolean thatIsSetDis = that.isSetDis();
		if (isSetDis || thatIsSetDis) {
			if (!isSetDis || !thatIsSetDis)
				return false;
			if (!this.dis.equals(that.dis))
				return false;
		}

		boolean isSetArea = isSetArea();
		boolean thatIsSetArea = that.isSetArea();
		if (isSetArea || thatIsSetArea) {
			if (!isSetArea || !thatIsSetArea)
				return false;
			if (!this.area.equals(that.area))
				return false;
		}

		return true;
	}

	public boolean isSetUId() {
		return this.uId != null;
	}

	public String getUserName() {
		return this.userName;
	}

	public boolean isSetUserName() {
		return this.userName != null;
	}

	public int getScore() {
		return this.score;
	}

	public String getTimestamp() {
		return this.timestamp;
	}

	public boolean isSetTimestamp() {
		return this.timestamp != null;
	}

	public String getDis() {
		return dis;
	}

	public boolean isSetDis() {
		return this.dis != null;
	}

	public boolean isSetArea() {
		return this.area != null;
	}

	public int hashCode() {
		return 0;
	}

	/**
	 * Prints the fields in id order with null for absent strings. Score always prints as a number,
	 * since it cannot be null.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer("MSRE_GetNearby(");
		buf.append("uId:");
		if (this.uId == null)
			buf.append("null");
		else {
			buf.append(this.uId);
		}
		buf.append(", ");
		buf.append("userName:");
		if (this.userName == null)
			buf.append("null");
		else {
			buf.append(this.userName);
		}
		buf.append(", ");
		buf.append("score:");
		buf.append(this.score);
		buf.append(", ");
		buf.append("timestamp:");
		if (this.timestamp == null)
			buf.append("null");
		else {
			buf.append(this.timestamp);
		}
		buf.append(", ");
		buf.append("dis:");
		if (this.dis == null)
			buf.append("null");
		else {
			buf.append(this.dis);
		}
		buf.append(", ");
		buf.append("area:");
		if (this.area == null)
			buf.append("null");
		else {
			buf.append(this.area);
		}
		buf.append(")");
		return buf.toString();
	}

	/**
	 * Anything that is not a NearbyPlayer, including null, is unequal; other NearbyPlayer
	 * instances go through deepEquals.
	 */
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if ((that instanceof NearbyPlayer))
			return deepEquals((NearbyPlayer) that);
		return false;
	}

	public void validate() {
	}

}
