/*
 * Holds one ranking configuration: an id, two names, and a maximum and minimum score, under Thrift
 * field ids 1 to 5. An instance is filled either by read from a Thrift protocol or through the
 * setters, as SettingsXml does when parsing XML. SettingsXml reads it back through the getters
 * when writing XML. Each of the three int fields has a slot in a shared boolean array, which its
 * setter or read sets, because an int cannot record absence the way a null string does.
 */
package com.branetix.game.message;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class RankingSetting {

	private static final TStruct STRUCT_DESC = new TStruct("MSRE_GetSetting");
	private static final TField ID_DESC = new TField("id",
			TType.I32, (short) 1);
	private static final TField RANKING_NAME_DESC = new TField(
			"rankingName", TType.STRING, (short) 2);
	private static final TField SCORE_NAME_DESC = new TField(
			"scoreName", TType.STRING, (short) 3);
	private static final TField SCORE_MAX_DESC = new TField(
			"scoreMax", TType.I32, (short) 4);
	private static final TField SCORE_MIN_DESC = new TField(
			"scoreMin", TType.I32, (short) 5);

	private int id;
	private String rankingName;
	private String scoreName;
	private int scoreMax;
	private int scoreMin;

	/**
	 * Slot 0 is id, slot 1 is scoreMax and slot 2 is scoreMin. Each index is fixed inside its
	 * setXIsSet method, so a new int field needs its own slot and a larger array.
	 */
	private boolean[] __isset_bit_vector = new boolean[3];

	public RankingSetting() {
	}

	public int getId() {
		return this.id;
	}

	/**
	 * Sets both the value and its flag; assigning the field directly would leave the flag false.
	 */
	public void setId(int id) {
		this.id = id;
		setIdIsSet(true);
	}

	/**
	 * Reads fields by id and expected type until STOP, skipping unknown ids and mismatched types
	 * with TProtocolUtil.skip. Fields absent from the input keep their earlier values and flags.
	 * readFieldEnd follows every field so the protocol stays aligned.
	 */
	public void read(TProtocol iprot) throws TException {
		iprot.readStructBegin();
		while (true) {
			TField field = iprot.readFieldBegin();
			if (field.type == TType.STOP)
				break;
			switch (field.id) {
			case 1:
				if (field.type == TType.I32) {
					this.id = iprot.readI32();
					setIdIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 2:
				if (field.type == TType.STRING) {
					this.rankingName = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 3:
				if (field.type == TType.STRING) {
					this.scoreName = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 4:
				if (field.type == TType.I32) {
					this.scoreMax = iprot.readI32();
					setScoreMaxIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 5:
				if (field.type == TType.I32) {
					this.scoreMin = iprot.readI32();
					setScoreMinIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			default:
				TProtocolUtil.skip(iprot, field.type);
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
		validate();
	}

	public void setRankingName(String rankingName) {
		this.rankingName = rankingName;
	}

	public void setIdIsSet(boolean value) {
		this.__isset_bit_vector[0] = value;
	}

	/**
	 * Ints are compared by value and strings with null-aware equality; the set flags take no part.
	 * For example, a setting never given a scoreMax equals one given scoreMax 0, since both hold
	 * 0.
	 */
	public boolean deepEquals(RankingSetting that) {
		if (that == null)
			return false;

		if (this.id != that.id)
			return false;

		boolean this_present_rankingName = isSetRankingName();
		boolean that_present_rankingName = that.isSetRankingName();

		if (this_present_rankingName || that_present_rankingName) {
			if (!this_present_rankingName || !that_present_rankingName)
				return false;
			if (!this.rankingName.equals(that.rankingName))
				return false;
		}

		boolean this_present_scoreName = isSetScoreName();
		boolean that_present_scoreName = that.isSetScoreName();

		if (this_present_scoreName || that_present_scoreName) {
			if (!this_present_scoreName || !that_present_scoreName)
				return false;
			if (!this.scoreName.equals(that.scoreName))
				return false;
		}

		if (this.scoreMax != that.scoreMax)
			return false;

		if (this.scoreMin != that.scoreMin)
			return false;

		return true;
	}

	public String getRankingName() {
		return this.rankingName;
	}

	public boolean isSetRankingName() {
		return this.rankingName != null;
	}

	public String getScoreName() {
		return this.scoreName;
	}

	public void setScoreName(String scoreName) {
		this.scoreName = scoreName;
	}

	public void setScoreMaxIsSet(boolean value) {
		this.__isset_bit_vector[1] = value;
	}

	public void setScoreMax(int scoreMax) {
		this.scoreMax = scoreMax;
		setScoreMaxIsSet(true);
	}

	public void setScoreMinIsSet(boolean value) {
		this.__isset_bit_vector[2] = value;
	}

	public void setScoreMin(int scoreMin) {
		this.scoreMin = scoreMin;
		setScoreMinIsSet(true);
	}

	public boolean isSetScoreName() {
		return this.scoreName != null;
	}

	public int getScoreMax() {
		return this.scoreMax;
	}

	public int getScoreMin() {
		return this.scoreMin;
	}

	public int hashCode() {
		return 0;
	}

	/**
	 * Prints the ints as numbers and the strings with null for absent ones, in field id order.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer("MSRE_GetSetting(");
		buf.append("id:");
		buf.append(this.id);
		buf.append(", ");
		buf.append("rankingName:");
		if (this.rankingName == null)
			buf.append("null");
		else {
			buf.append(this.rankingName);
		}
		buf.append(", ");
		buf.append("scoreName:");
		if (this.scoreName == null)
			buf.append("null");
		else {
			buf.append(this.scoreName);
		}
		buf.append(", ");
		buf.append("scoreMax:");
		buf.append(this.scoreMax);
		buf.append(", ");
		buf.append("scoreMin:");
		buf.append(this.scoreMin);
		buf.append(")");
		return buf.toString();
	}

	/**
	 * Anything that is not a RankingSetting, including null, is unequal; other RankingSetting
	 * instances go through deepEquals.
	 */
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if ((that instanceof RankingSetting))
			return deepEquals((RankingSetting) that);
		return false;
	}

	public void validate() {
	}

}
