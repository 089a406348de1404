/*
 * Decodes one ranking entry from a Thrift struct: user id, user name, score, rank, timestamp and
 * area. It supports value equality and a readable dump. read assigns fields by ids 1 to 6, flags
 * score and rank in isSet when they arrive, and calls the empty validate at the end. The strings
 * count as present when non-null, while the two ints are compared by value whether or not they
 * were received. RankResponse and RankingPageRequest create instances and call read on their
 * shared protocol, so read must stop exactly at this struct's end.
 */
package com.branetix.game.message;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class RankingItem {
	private String uId;
	private String userName;
	private int score;
	private int rank;
	private String timestamp;
	private String area;
	/**
	 * isSet[0] records score and isSet[1] records rank; setScoreIsSet and setRankIsSet set them
	 * during read.
	 */
	private boolean[] isSet = new boolean[2];
	/**
	 * These descriptors list the six fields with their ids and wire types; read matches the same
	 * values as literals.
	 */
	private static final TStruct structDesc = new TStruct("MSRE_RankingItem");
	private static final TField uIdDesc = new TField("uId", TType.STRING, (short) 1);
	private static final TField userNameDesc = new TField("userName", TType.STRING,
			(short) 2);
	private static final TField scoreDesc = new TField("score", TType.I32, (short) 3);
	private static final TField rankDesc = new TField("rank", TType.I32, (short) 4);
	private static final TField timestampDesc = new TField("timestamp", TType.STRING,
			(short) 5);
	private static final TField areaDesc = new TField("area", TType.STRING, (short) 6);

	public String getUId() {
		return this.uId;
	}

	public void read(TProtocol iprot) throws TException {
		// readStructBegin and readStructEnd bracket the fields, so a nested read leaves the stream
		// at the next sibling value.
		iprot.readStructBegin();
		
		while (true) {
			TField field = iprot.readFieldBegin();
			// STOP marks the end of the struct; without this check the loop would read on into the
			// data that follows.
			if (field.type == TType.STOP) {
				break;
			}
			// Fields may arrive in any order; each case checks the wire type and skips the field
			// on a mismatch, leaving it null or 0.
			switch (field.id) {
			case (short) 1:
				if (field.type == TType.STRING) {
					this.uId = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case (short) 2:
				if (field.type == TType.STRING) {
					this.userName = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case (short) 3:
				// score and rank also set their isSet bits, because 0 cannot be told apart from an
				// absent value otherwise.
				if (field.type == TType.I32) {
					this.score = iprot.readI32();
					setScoreIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case (short) 4:
				if (field.type == TType.I32) {
					this.rank = iprot.readI32();
					setRankIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case (short) 5:
				if (field.type == TType.STRING) {
					this.timestamp = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case (short) 6:
				if (field.type == TType.STRING) {
					this.area = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			default:
				// Unknown ids are skipped whole, keeping the stream aligned for the next field.
				TProtocolUtil.skip(iprot, field.type);
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
		validate();
	}

	public void setScoreIsSet(boolean value) {
		this.isSet[0] = value;
	}

	public boolean isEqualTo(RankingItem that) {
		if (that == null) {
			return false;
		}
		boolean this_present_uId = isUIdSet();
		boolean that_present_uId = that.isUIdSet();
		// Fails when exactly one side has a uId, or both have one and they differ; two null ids
		// pass.
		if ((this_present_uId || that_present_uId)
				&& (!this_present_uId || !that_present_uId || !this.uId
						.equals(that.uId))) {
			return false;
		}
		boolean this_present_userName = isUserNameSet();
		boolean that_present_userName = that.isUserNameSet();
		if ((this_present_userName || that_present_userName)
				&& (!this_present_userName || !that_present_userName || !this.userName
						.equals(that.userName))) {
			return false;
		}
		// Score and rank are compared even when unset, so an item that lacks a score matches one
		// whose score is 0.
		if (this.score != that.score) {
			return false;
		}
		if (this.rank != that.rank) {
			return false;
		}
		boolean this_present_timestamp = isTimestampSet();
		boolean that_present_timestamp = that.isTimestampSet();
		// timestamp and area follow the same null-aware rule as uId and userName.
		if ((this_present_timestamp || that_present_timestamp)
				&& (!this_present_timestamp || !that_present_timestamp || !this.timestamp
						.equals(that.timestamp))) {
			return false;
		}
		boolean this_present_area = isAreaSet();
		boolean that_present_area = that.isAreaSet();
		if ((this_present_area || that_present_area)
				&& (!this_present_area || !that_present_area || !this.area
						.equals(that.area))) {
			return false;
		}
		return true;
	}

	public boolean isUIdSet() {
		return this.uId != null;
	}

	public void setRankIsSet(boolean value) {
		this.isSet[1] = value;
	}

	public String getUserName() {
		return this.userName;
	}

	public boolean isUserNameSet() {
		return this.userName != null;
	}

	public int getScore() {
		return this.score;
	}

	public int getRank() {
		return this.rank;
	}

	public boolean equals(Object that) {
		if ((that == null) || (!(that instanceof RankingItem))) {
			return false;
		}
		return isEqualTo((RankingItem) that);
	}

	public boolean isTimestampSet() {
		return this.timestamp != null;
	}

	public String getArea() {
		return this.area;
	}

	/**
	 * A constant hash is consistent with isEqualTo for any field values.
	 */
	public int hashCode() {
		return 0;
	}

	public boolean isAreaSet() {
		return this.area != null;
	}

	public void validate() {
	}

	public String toString() {
		// A freshly constructed item prints as MSRE_RankingItem(uId:null, userName:null, score:0,
		// rank:0, timestamp:null, area:null).
		StringBuffer buffer = new StringBuffer("MSRE_RankingItem(");
		buffer.append("uId:");
		if (this.uId == null) {
			buffer.append("null");
		} else {
			buffer.append(this.uId);
		}
		buffer.append(", ");
		buffer.append("userName:");
		if (this.userName == null) {
			buffer.append("null");
		} else {
			buffer.append(this.userName);
		}
		buffer.append(", ");
		buffer.append("score:");
		buffer.append(this.score);
		buffer.append(", ");
		buffer.append("rank:");
		buffer.append(this.rank);
		buffer.append(", ");
		buffer.append("timestamp:");
		if (this.timestamp == null) {
			buffer.append("null");
		} else {
			buffer.append(this.timestamp);
		}
		buffer.append(", ");
		buffer.append("area:");
		if (this.area == null) {
			buffer.append("null");
		} else {
			buffer.append(this.area);
		}
		buffer.append(")");
		return buffer.toString();
	}
}
