/*
 * Holds four optional string values and writes them as a Thrift struct through a caller-supplied
 * TProtocol. The constructors fill the fields, and write emits only the non-null ones under field
 * ids 1 to 4. The isSet methods, deepEquals and equals all treat null as "absent". There is no
 * read method, so the class only produces this struct and never parses it.
 */
package com.branetix.game.message;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class ApiHeader {

	/**
	 * Each descriptor pairs a field name with its wire type and id. Thrift readers match fields by
	 * id and type, not by name, so changing an id or type here changes what a reader of this
	 * struct sees.
	 */
	private static final TStruct STRUCT_DESC = new TStruct(
			"ApiHeader");
	private static final TField UID_FIELD_DESC = new TField(
			"uid", TType.STRING, (short) 1);
	private static final TField ACCESS_TOKEN_FIELD_DESC = new TField(
			"accessToken", TType.STRING, (short) 2);
	private static final TField APP_KEY_FIELD_DESC = new TField(
			"appKey", TType.STRING, (short) 3);
	private static final TField APP_SECRET_FIELD_DESC = new TField(
			"appSecret", TType.STRING, (short) 4);

	private String uid;
	private String accessToken;
	private String appKey;
	private String appSecret;

	public ApiHeader() {
	}

	/**
	 * Stores the four values as given. Any of them may be null, and write then leaves that field
	 * out.
	 */
	public ApiHeader(String uid, String accessToken, String appKey, String appSecret) {
		this();
		this.uid = uid;
		this.accessToken = accessToken;
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	/**
	 * Writes the struct begin, each present field in id order, then the stop marker and the struct
	 * end. The stop marker tells a Thrift reader that the field list is over, so it must stay
	 * after the last field. For example, with only uid and appKey set, the output holds fields 1
	 * and 3 and nothing for 2 or 4.
	 */
	public void write(TProtocol oprot) throws TException {
		// validate runs before anything reaches the protocol, so a check placed there can stop a
		// partial struct from being written.
		validate();

		oprot.writeStructBegin(STRUCT_DESC);
		if (this.uid != null) {
			oprot.writeFieldBegin(UID_FIELD_DESC);
			oprot.writeString(this.uid);
			oprot.writeFieldEnd();
		}
		if (this.accessToken != null) {
			oprot.writeFieldBegin(ACCESS_TOKEN_FIELD_DESC);
			oprot.writeString(this.accessToken);
			oprot.writeFieldEnd();
		}
		if (this.appKey != null) {
			oprot.writeFieldBegin(APP_KEY_FIELD_DESC);
			oprot.writeString(this.appKey);
			oprot.writeFieldEnd();
		}
		if (this.appSecret != null) {
			oprot.writeFieldBegin(APP_SECRET_FIELD_DESC);
			oprot.writeString(this.appSecret);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	public boolean isSetUid() {
		return this.uid != null;
	}

	/**
	 * Compares field by field. A field set on one side only makes the result false, and a field
	 * that is null on both sides counts as equal. For example, two headers that differ only in
	 * both having a null appSecret are equal.
	 */
	public boolean deepEquals(ApiHeader that) {
		if (that == null)
			return false;

		boolean this_present_uid = isSetUid();
		boolean that_present_uid = that.isSetUid();

		if (this_present_uid || that_present_uid) {
			if (!this_present_uid || !that_present_uid)
				return false;
			if (!this.uid.equals(that.uid))
				return false;
		}

		boolean this_present_accessToken = isSetAccessToken();
		boolean that_present_accessToken = that.isSetAccessToken();

		if (this_present_accessToken || that_present_accessToken) {
			if (!this_present_accessToken || !that_present_accessToken)
				return false;
			if (!this.accessToken.equals(that.accessToken))
				return false;
		}

		boolean this_present_appKey = isSetAppKey();
		boolean that_present_appKey = that.isSetAppKey();

		if (this_present_appKey || that_present_appKey) {
			if (!this_present_appKey || !that_present_appKey)
				return false;
			if (!this.appKey.equals(that.appKey))
				return false;
		}

		boolean this_present_appSecret = isSetAppSecret();
		boolean that_present_appSecret = that.isSetAppSecret();

		if (this_present_appSecret || that_present_appSecret) {
			if (!this_present_appSecret || !that_present_appSecret)
				return false;
			if (!this.appSecret.equals(that.appSecret))
				return false;
		}

		return true;
	}

	public boolean isSetAccessToken() {
		return this.accessToken != null;
	}

	public boolean isSetAppKey() {
		return this.appKey != null;
	}

	public boolean isSetAppSecret() {
		return this.appSecret != null;
	}

	public int hashCode() {
		return 0;
	}

	/**
	 * Builds a one-line form that lists all four fields in id order, printing null for absent
	 * ones.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer("ApiHeader(");
		buf.append("uid:");
		if (this.uid == null)
			buf.append("null");
		else {
			buf.append(this.uid);
		}
		buf.append(", ");
		buf.append("accessToken:");
		if (this.accessToken == null)
			buf.append("null");
		else {
			buf.append(this.accessToken);
		}
		buf.append(", ");
		buf.append("appKey:");
		if (this.appKey == null)
			buf.append("null");
		else {
			buf.append(this.appKey);
		}
		buf.append(", ");
		buf.append("appSecret:");
		if (this.appSecret == null)
			buf.append("null");
		else {
			buf.append(this.appSecret);
		}
		buf.append(")");
		return buf.toString();
	}

	/**
	 * Anything that is not an ApiHeader, including null, is unequal; other ApiHeader instances go
	 * through deepEquals.
	 */
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if ((that instanceof ApiHeader))
			return deepEquals((ApiHeader) that);
		return false;
	}

	public void validate() {
	}
}
