/*
 * Decodes a score-submission result of four ints (score, rank, scoreLast, rankLast) from a Thrift
 * struct. read sets each value by ids 1 to 4 and marks its bit in isSet, then calls the empty
 * validate. isEqualTo compares all four values, and toString prints them in id order.
 */
package com.branetix.game.message;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class SubmitScore {

	private int score;
	private int rank;
	private int scoreLast;
	private int rankLast;
	/**
	 * Bits 0 to 3 track score, rank, scoreLast and rankLast in that order, because ints can't be
	 * null; the four set...IsSet methods write them.
	 */
	private boolean[] isSet = new boolean[4];
	/**
	 * These descriptors give the four ids, all I32; read matches the same ids and type as
	 * literals.
	 */
	private static final TStruct structDesc = new TStruct("MSRE_Submit");
	private static final TField scoreDesc = new TField("score", TType.I32, (short) 1);
	private static final TField rankDesc = new TField("rank", TType.I32, (short) 2);
	private static final TField scoreLastDesc = new TField("scoreLast", TType.I32,
			(short) 3);
	private static final TField rankLastDesc = new TField("rankLast", TType.I32, (short) 4);

	public int getRank() {
		return this.rank;
	}

	public void read(TProtocol iprot) throws TException {
		iprot.readStructBegin();
		// Fields may come in any order until STOP; a repeated id overwrites the value read
		// earlier.
		while (true) {
			TField field = iprot.readFieldBegin();
			if (field.type == TType.STOP) {
				break;
			}
			switch (field.id) {
			case (short) 1:
				// On a type mismatch the field is skipped, so its value stays 0 and its flag stays
				// false.
				if (field.type == TType.I32) {
					this.score = iprot.readI32();
					setScoreIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case (short) 2:
				if (field.type == TType.I32) {
					this.rank = iprot.readI32();
					setRankIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case (short) 3:
				if (field.type == TType.I32) {
					this.scoreLast = iprot.readI32();
					setScoreLastIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case (short) 4:
				if (field.type == TType.I32) {
					this.rankLast = iprot.readI32();
					setRankLastIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			default:
				// Unknown ids are skipped so that extra fields from a sender don't break parsing.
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

	public boolean isEqualTo(SubmitScore that) {
		if (that == null) {
			return false;
		}
		// All four values are compared whatever isSet holds, so an absent field equals an explicit
		// 0.
		if (this.score != that.score) {
			return false;
		}
		if (this.rank != that.rank) {
			return false;
		}
		if (this.scoreLast != that.scoreLast) {
			return false;
		}
		if (this.rankLast != that.rankLast) {
			return false;
		}
		return true;
	}

	public void validate() {
	}

	public void setRankIsSet(boolean value) {
		this.isSet[1] = value;
	}

	public void setScoreLastIsSet(boolean value) {
		this.isSet[2] = value;
	}

	public void setRankLastIsSet(boolean value) {
		this.isSet[3] = value;
	}

	public boolean equals(Object that) {
		if ((that == null) || (!(that instanceof SubmitScore))) {
			return false;
		}
		return isEqualTo((SubmitScore) that);
	}

	/**
	 * A constant hash is consistent with isEqualTo for any values.
	 */
	public int hashCode() {
		return 0;
	}

	public String toString() {
		// For example, this prints MSRE_Submit(score:120, rank:3, scoreLast:100, rankLast:5).
		StringBuffer buffer = new StringBuffer("MSRE_Submit(");
		buffer.append("score:");
		buffer.append(this.score);
		buffer.append(", ");
		buffer.append("rank:");
		buffer.append(this.rank);
		buffer.append(", ");
		buffer.append("scoreLast:");
		buffer.append(this.scoreLast);
		buffer.append(", ");
		buffer.append("rankLast:");
		buffer.append(this.rankLast);
		buffer.append(")");
		return buffer.toString();
	}
}
